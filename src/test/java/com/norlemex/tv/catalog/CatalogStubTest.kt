package com.norlemex.tv.catalog

import android.app.Application
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ApiConfig
import unnamed.ApiReply
import unnamed.ApiResult
import unnamed.DeviceInfo
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * Runs the backend's stand-in (stubs/backend.py) once per test class and points the app at it
 * through the flixzera.api.url setting; each test gets a client made by createCatalogClient, as
 * the app makes it, and a signed-out device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class CatalogStubTest {
    companion object {
        private var stub: Process? = null
        lateinit var base: String
        private val raw = OkHttpClient()

        @BeforeClass
        @JvmStatic
        fun startStub() {
            val p = ProcessBuilder("python3", "stubs/backend.py", "--port", "0")
                .directory(File(System.getProperty("user.dir"))).redirectErrorStream(true).start()
            stub = p
            val line = BufferedReader(InputStreamReader(p.inputStream)).readLine()
            assertTrue("stand-in said: $line", line != null && line.startsWith("listening on "))
            base = line.removePrefix("listening on ").trim()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, base)
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            stub?.destroy()
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }

        /** Calls one of the stand-in's /__test__ controls and returns its JSON answer. */
        fun control(path: String, body: String? = null): JSONObject {
            val req = Request.Builder().url("$base/__test__/$path")
                .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
            return raw.newCall(req).execute().use { JSONObject(it.body!!.string()) }
        }
    }

    var accountLost = 0
    var osAccount = RemoteAccount("", "", "")
    var viewer = ""
    lateinit var client: CatalogClient

    @Before
    fun newClient() {
        control("reset", "{}")
        DeviceInfo.signOut()
        client = createCatalogClient(RuntimeEnvironment.getApplication(), { osAccount }, { viewer }) { accountLost++ }
    }

    /** The parsed reply of a call that went through. */
    @Suppress("UNCHECKED_CAST")
    fun <T> ApiResult.value(): T = (this as ApiReply<*>).value as T

    /** This device's id, as the client sends it. */
    val deviceId: String
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("telemetry", 0).getString("install_id", null)!!

    /** Makes an account and signs this device in to it through the client; returns the email. */
    fun signIn(paid: Boolean = false): String = runBlocking {
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        control("accounts", """{"email":"$email","password":"secret123"}""")
        if (paid) control("subscription", """{"email":"$email"}""")
        val session = client.login(email, "secret123").value<AuthSession>()
        DeviceInfo.update(session.accessToken, session.refreshToken, session.expiresIn, null, null, false)
        email
    }
}
