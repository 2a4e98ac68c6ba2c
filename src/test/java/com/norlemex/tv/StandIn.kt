package com.norlemex.tv

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue

/**
 * The backend's stand-in (stubs/backend.py) for the tests: started on first use, once per test JVM
 * (each test class runs in a JVM of its own), and stopped when the JVM ends.
 */
object StandIn {
    val raw = OkHttpClient()

    /** The stand-in's address. */
    val base: String by lazy {
        val p = ProcessBuilder("python3", "stubs/backend.py", "--port", "0")
            .directory(File(System.getProperty("user.dir"))).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
        val line = BufferedReader(InputStreamReader(p.inputStream)).readLine()
        assertTrue("stand-in said: $line", line != null && line.startsWith("listening on "))
        line.removePrefix("listening on ").trim()
    }

    /** Calls one of the stand-in's /__test__ controls and returns its JSON answer. */
    fun control(path: String, body: String? = null): JSONObject {
        val req = Request.Builder().url("$base/__test__/$path")
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
        return raw.newCall(req).execute().use { JSONObject(it.body!!.string()) }
    }
}
