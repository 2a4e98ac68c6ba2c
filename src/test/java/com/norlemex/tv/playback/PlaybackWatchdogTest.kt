package com.norlemex.tv.playback

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsBatcher
import unnamed.AnalyticsEvent
import unnamed.PlayerCache

/**
 * The player's watchdogs: a source whose stream stops delivering is reported as stalled
 * (PlaybackStallWatcher), one that plays no first frame in time as not started
 * (FirstFrameWatchdog); either way the player moves on to the next source, which plays.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackWatchdogTest : PlaybackStand() {
    private fun ffmpeg(vararg args: String): ByteArray {
        val dir = Files.createTempDirectory("watchdog-media").toFile()
        val out = File(dir, "out.mp4")
        val p = ProcessBuilder(listOf("ffmpeg", "-loglevel", "error") + args + out.path).redirectErrorStream(true).start()
        val said = p.inputStream.bufferedReader().readText()
        assertEquals("ffmpeg said: $said", 0, p.waitFor())
        return out.readBytes().also { dir.deleteRecursively() }
    }

    private fun rate(infoHash: String, bytesPerSecond: Long) =
        File(System.getProperty("libtorrent4j.seed.dir"), "$infoHash.rate").writeText(bytesPerSecond.toString())

    /** The analytics events tracked so far, by name. */
    private fun tracked(): List<String> =
        (AnalyticsBatcher::class.java.getDeclaredField("pending").apply { isAccessible = true }.get(AnalyticsBatcher) as Collection<*>)
            .map { (it as AnalyticsEvent).event }

    /** Waits until a player other than [than] plays. */
    private fun untilAnotherPlays(what: String, than: Any?, timeoutMs: Long = 60_000) =
        until(what, timeoutMs) { PlayerCache.player.let { it != null && it !== than && it.isPlaying } }

    @Before
    fun videoDecoder() = addVideoDecoder()

    /** [seconds] of random video, which compresses badly: about 0.43 MB a second. */
    private fun noise(seconds: Int) = ffmpeg(
        "-f", "lavfi", "-i", "nullsrc=s=320x240:rate=10,geq=random(1)*255:128:128", "-t", "$seconds",
        "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-g", "10", "-movflags", "+faststart",
    )

    @Test
    fun aStalledStreamMovesOnToTheNextSource() {
        signInPaid()
        // 30 s of noise, about 13 MB: more than the two 4 MiB pieces that the start buffers.
        val noise = noise(30)
        seedTitle(104) { noise }
        activity = startApp()
        val before = tracked().size
        play("Midnight at Kessler Station")
        until("the first source opening") { opened.isNotEmpty() }
        rate(opened[0], 1_500_000)
        until("the first source open", 30_000) { PlayerCache.player != null }
        // The swarm goes quiet once the start has its buffer.
        rate(opened[0], 0)
        untilAnotherPlays("the first source playing", null, 30_000)
        val stalled = player()
        untilAnotherPlays("the next source after the stall", stalled)
        assertEquals(2, opened.toSet().size)
        // From where the stalled source was (some 19 s in: the two pieces it had), not from the start.
        assertTrue(player().currentPosition.toString(), player().currentPosition > 10_000)
        val events = tracked().drop(before)
        assertTrue(events.toString(), "stall_switch" in events && "no_first_frame" !in events)
        // The stalled source is not offered again for the title.
        click("Voltar")
        until("the detail again") { shows("Assistir") }
        val left = PlayerCache.player
        click("Assistir")
        until("a source opening again") { opened.size > 2 }
        assertEquals(opened[1], opened.last())
        // The start ends with the player: a start still running would hold up the next test's.
        untilAnotherPlays("the source playing again", left)
    }

    @Test
    fun allSourcesFailedRefreshesTheSourcesOnce() {
        signInPaid()
        // Both listed sources hold sound only (no first frame); the one that a refresh lists plays.
        val sound = ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=60", "-c:a", "aac", "-movflags", "+faststart")
        seedTitle(101, listOf("e2d795b5ab64861d50777883c3fcbc8aa4ad887f")) { if (it < 2) sound else video }
        activity = startApp()
        play("The Glass Orchard")
        untilAnotherPlays("the first sound-only source", null)
        val first = player()
        untilAnotherPlays("the second sound-only source", first)
        val second = player()
        untilAnotherPlays("the refreshed source", second)
        assertEquals(3, opened.toSet().size)
        assertEquals("e2d795b5ab64861d50777883c3fcbc8aa4ad887f", opened.last())
    }

    @Test
    fun noFirstFrameInTimeMovesOnToTheNextSource() {
        signInPaid()
        // The first source holds sound only: it plays, but no frame ever shows.
        val sound = ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=60", "-c:a", "aac", "-movflags", "+faststart")
        seedTitle(104) { if (it == 0) sound else video }
        activity = startApp()
        val before = tracked().size
        play("Midnight at Kessler Station")
        untilAnotherPlays("the sound-only source playing", null, 30_000)
        val silent = player()
        untilAnotherPlays("the next source after no first frame", silent)
        assertEquals(2, opened.toSet().size)
        assertTrue(player().isPlaying)
        val events = tracked().drop(before)
        assertTrue(events.toString(), "no_first_frame" in events && "stall_switch" !in events)
    }

    @Test
    fun aSlowStreamMovesToALighterSource() {
        signInPaid()
        // 70 s of noise, about 30 MB: the first source, 2.25 GB over 70 s, needs some 32 MB/s.
        val noise = noise(70)
        seedTitle(101) { noise }
        activity = startApp()
        val before = tracked().size
        play("The Glass Orchard")
        until("the first source opening") { opened.isNotEmpty() }
        rate(opened[0], 6_000_000)
        untilAnotherPlays("the first source playing", null, 30_000)
        val slow = player()
        untilAnotherPlays("the lighter source", slow, 90_000)
        assertEquals(2, opened.toSet().size)
        val events = tracked().drop(before)
        assertTrue(events.toString(), "too_slow" in events && "stall_switch" !in events && "no_first_frame" !in events)
    }
}
