package com.norlemex.tv.playback

import android.net.Uri
import com.norlemex.tv.BrowseStand
import java.io.File
import java.io.IOException
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import unnamed.PlaybackStreams
import unnamed.PlayerCache
import unnamed.PlayerStream
import unnamed.StreamOpener

/**
 * The playback tests' stand: the browse stand (the backend's stand-in, the app as it starts), a
 * few seconds of video that Debian's ffmpeg makes once per test JVM, and, in place of the torrent
 * engine (the torrent issue's, not in this build yet), a stream opener that hands the buffering
 * screen that video as a file URL for every source, or fails them all while [allDead] is set.
 */
abstract class PlaybackStand : BrowseStand() {
    companion object {
        /** 30 s of a small test picture, 5 frames a second. */
        val video: File by lazy {
            val dir = Files.createTempDirectory("playback-media").toFile().apply { deleteOnExit() }
            val out = File(dir, "test.mp4")
            val p = ProcessBuilder(
                "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5",
                "-t", "30", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "5", "-movflags", "+faststart", out.path,
            ).redirectErrorStream(true).start()
            val said = p.inputStream.bufferedReader().readText()
            assertEquals("ffmpeg said: $said", 0, p.waitFor())
            out.deleteOnExit()
            out
        }
    }

    /** Every start fails, as a source with no peers does. */
    var allDead = false

    /** Every info hash that the buffering screen tried, in order. */
    val opened = mutableListOf<String>()

    @Before
    fun installOpener() {
        PlaybackStreams.opener = StreamOpener { _, magnet, _, onProgress ->
            opened += magnet.infoHash
            if (allDead) throw IOException("no peers")
            onProgress(1f)
            PlayerStream(Uri.fromFile(video).toString(), video.name, "video/mp4", video.length())
        }
    }

    @After
    fun removeOpener() {
        PlaybackStreams.opener = null
        PlaybackStreams.pendingPlay = null
    }

    /** The player that the player screen made. */
    fun player() = PlayerCache.player ?: throw AssertionError("no player; the window shows ${texts()}")

    /** Opens [title] from home and plays it with the detail's play button ([button]). */
    fun play(title: String, button: String = "Assistir") {
        until("the home") { shows(title) }
        click(title)
        until("the detail's play button") { shows(button) }
        click(button)
    }
}
