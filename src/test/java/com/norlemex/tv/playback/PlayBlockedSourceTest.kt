package com.norlemex.tv.playback

import com.norlemex.tv.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceInfo

/**
 * The play start's failures (PlaybackLauncher): a source that the viewer blacklisted (the
 * catalog's sources no longer list it) is skipped without a start, and the next one plays. Dead
 * sources and a missing engine: PlaybackFailureTest.
 */
@RunWith(RobolectricTestRunner::class)
class PlayBlockedSourceTest : PlaybackStand() {
    @Test
    fun aBlacklistedSourceIsSkipped() {
        signInPaid()
        seedTitle(104)
        val sources = JSONObject(get("/api/v1/catalog/titles/104/sources")).getJSONArray("sources")
        val all = (0 until sources.length()).map { sources.getJSONObject(it) }
        val blocked = all.first { it.getString("quality") == "1080p" }.getString("info_hash")
        post("/api/v1/catalog/titles/104/sources/blacklist", """{"info_hash":"$blocked"}""")

        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        assertEquals(all.map { it.getString("info_hash") } - blocked, opened)
    }

    private fun get(path: String): String = call(Request.Builder().url(base + path))

    private fun post(path: String, body: String) = call(Request.Builder().url(base + path).post(body.toRequestBody("application/json".toMediaType())))

    private fun call(req: Request.Builder): String =
        StandIn.raw.newCall(req.header("Authorization", "Bearer ${DeviceInfo.accessToken}").build()).execute().use { it.body!!.string() }
}
