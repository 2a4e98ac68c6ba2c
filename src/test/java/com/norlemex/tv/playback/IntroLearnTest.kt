package com.norlemex.tv.playback

import android.view.KeyEvent
import com.norlemex.tv.StandIn
import java.io.File
import java.nio.file.Files
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlayerCache
import unnamed.SegmentSource
import unnamed.StoryIntroStore

/**
 * IntroSkipController's learning: the viewer jumps over the intro of one episode, then over it
 * again in the next episode at about the same place; the two jumps average into a learned intro,
 * stored (StoryIntroStore) and sent to the catalog for the season.
 */
@RunWith(RobolectricTestRunner::class)
class IntroLearnTest : PlaybackStand() {
    private val store get() = StoryIntroStore(RuntimeEnvironment.getApplication())

    /** 90 s of the test picture. */
    private fun longVideo(): ByteArray {
        val dir = Files.createTempDirectory("intro-learn").toFile()
        val out = File(dir, "long.mp4")
        val p = ProcessBuilder(
            "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "90", "-c:v", "libx264",
            "-pix_fmt", "yuv420p", "-g", "5", "-movflags", "+faststart", out.path,
        ).redirectErrorStream(true).start()
        val said = p.inputStream.bufferedReader().readText()
        assertEquals("ffmpeg said: $said", 0, p.waitFor())
        return out.readBytes().also { dir.deleteRecursively() }
    }

    /** Plays on a while (past the controller's first seconds), then jumps to [to]. */
    private fun jumpTo(to: Long) {
        untilPlaying()
        until("the episode under way", 20_000) { player().currentPosition >= 8_000 }
        player().seekTo(to)
    }

    @Test
    fun twoJumpsOverTheIntroAreLearned() {
        // The first frame shows (the controller follows a title from then on).
        addVideoDecoder()
        signInPaid()
        seedTitle(201, longVideo())
        activity = startApp()
        openHarborLights()
        playEpisode(1)

        // Episode 1: a jump of about a minute, kept as the title's last jump.
        jumpTo(65_000)
        until("the jump kept", 20_000) { store.getProgress(201)?.end?.let { it >= 65_000 } == true }
        val first = PlayerCache.player
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        until("the next button") { shows("Próximo") }
        click("Próximo")
        until("the next episode playing", 40_000) { PlayerCache.player !== first && PlayerCache.player?.isPlaying == true }

        // Episode 2: about the same jump; the two give the learned intro.
        jumpTo(67_000)
        until("the intro learned", 20_000) { store.getIntro(201)?.source == SegmentSource.LEARNED }
        // From where the two jumps began (about 8 s in) to where they went, on average (66 s).
        val learned = store.getIntro(201)!!
        assertTrue("${learned.startMs}", learned.startMs in 6_000L..12_000L)
        assertTrue("${learned.endMs}", learned.endMs - 66_000L in -2_000L..5_000L)
        // The catalog holds the season's marks: the title's own and the learned ones.
        val marks = { JSONObject(StandIn.raw.newCall(Request.Builder().url("$base/api/v1/catalog/titles/201/intro?season=1").build()).execute().use { it.body!!.string() }) }
        until("the learned intro sent") { marks().getInt("votes") == 2 }
    }
}
