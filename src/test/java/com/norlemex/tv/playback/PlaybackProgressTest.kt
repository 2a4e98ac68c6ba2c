package com.norlemex.tv.playback

import com.norlemex.tv.FlixApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackStreams
import unnamed.ProfileSession
import unnamed.RemoteAccount
import unnamed.WatchProgress
import unnamed.createCatalogClient

/**
 * Watch progress: leaving the player saves where the title was left, in the active profile's
 * store and through its progress sync on the backend; a new start continues from there. A change
 * that the backend failed to take goes with the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackProgressTest : PlaybackStand() {
    companion object {
        /** 200 s of the test picture: 10 s into it is well before the end credits (the last 120 s). */
        val longVideo: ByteArray by lazy {
            val out = File.createTempFile("long", ".mp4")
            val p = ProcessBuilder(
                "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "200",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "5", "-movflags", "+faststart", out.path,
            ).redirectErrorStream(true).start()
            assertEquals(p.inputStream.bufferedReader().readText(), 0, p.waitFor())
            out.readBytes().also { out.delete() }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aMovieLeftIsSavedAndContinuesOnTheNextStart() {
        signInPaid()
        seedTitle(104, longVideo)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        click("+10 s")
        until("10 s on") { player().currentPosition >= 10_000 }
        activity.onBackPressedDispatcher.onBackPressed()

        val saved = store(104, null, null)!!
        assertTrue("at ${saved.positionMs}", saved.positionMs >= 10_000)
        until("the position on the stand-in", 20_000) { remote(104)?.getLong("position_ms") == saved.positionMs }

        restart()
        play("Midnight at Kessler Station", "Continuar de 0:${saved.positionMs / 1000}")
        untilPlaying()
        assertEquals(saved.positionMs, PlaybackStreams.pendingPlay!!.startAtMs)
    }

    @Test
    fun anEpisodeIsSavedUnderItsEpisodeAndAFailedPushGoesWithTheNextSync() {
        signInPaid()
        seedTitle(201, longVideo)
        activity = startApp()
        openHarborLights()
        playEpisode(1)
        untilPlaying()
        click("+10 s")
        until("10 s on") { player().currentPosition >= 10_000 }

        // The stand-in fails the pushes (and reads) of the progress until the wait is over.
        control("fail", """{"path":"/api/v1/me/progress","status":500,"count":100}""")
        activity.onBackPressedDispatcher.onBackPressed()
        val saved = store(201, 1, 1)!!
        val left = System.currentTimeMillis()
        until("the push tried", 15_000) { System.currentTimeMillis() - left > 8_000 }
        control("fail", """{"path":"/api/v1/me/progress","status":500,"count":0}""")
        assertNull(remote(201))

        // The next start's sync sends it.
        restart()
        until("the episode on the stand-in", 20_000) { remote(201)?.getLong("position_ms") == saved.positionMs }
        assertEquals(1, remote(201)!!.getInt("season"))
        assertEquals(1, remote(201)!!.getInt("episode"))
    }

    /** A new start of the app: the application's start (which makes the torrent engine), then MainActivity. */
    private fun restart() {
        closeApp()
        (app as FlixApp).onCreate()
        activity = startApp()
    }

    /** The active profile's saved entry of the title, once leaving the player saved it. */
    private fun store(titleId: Long, season: Int?, episode: Int?): WatchProgress? {
        val store = ProfileSession.progressStore(app, ProfileSession.store(app).getActiveProfile().id)
        until("the entry in the store") { store.findEntry(titleId, season, episode) != null }
        return store.findEntry(titleId, season, episode)
    }

    /** The stand-in's progress item of the title for the active profile, or null. */
    private fun remote(titleId: Long): JSONObject? = runBlocking {
        val client = createCatalogClient(app, { RemoteAccount("", "", "") }, { ProfileSession.store(app).getActiveProfile().viewerId }) {}
        val items = JSONObject(client.fetchText("$base/api/v1/me/progress")).getJSONArray("items")
        (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.getLong("title_id") == titleId }
    }
}
