package com.norlemex.tv.playback

import androidx.media3.common.C
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.StandInCastDevice
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackFlags
import unnamed.PlayerCache

/**
 * The cast's audio switch: while a title with two audio tracks plays on the Cast device, the
 * casting screen's audio button (CastScreens) picks the other track, and AudioTrackFallback
 * remuxes the title again with it by the bundled ffmpeg and sends the new playlist to the device,
 * with the playing subtitle.
 */
@RunWith(RobolectricTestRunner::class)
class CastAudioTest : PlaybackStand() {
    private val device = StandInCastDevice.INSTANCE

    @Before
    fun freshCast() {
        CastContext.resetStandIn()
        MediaRouter.resetStandIn()
    }

    /** The test picture with a Portuguese AAC track and an English AC-3 track. */
    private fun twoAudioTracks(): ByteArray {
        val dir = Files.createTempDirectory("cast-audio").toFile()
        val out = File(dir, "two.mp4")
        val p = ProcessBuilder(
            "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-f", "lavfi", "-i", "sine=frequency=440",
            "-f", "lavfi", "-i", "sine=frequency=880", "-map", "0:v", "-map", "1:a", "-map", "2:a", "-t", "30", "-c:v", "libx264",
            "-pix_fmt", "yuv420p", "-g", "5", "-c:a:0", "aac", "-c:a:1", "ac3", "-metadata:s:a:0", "language=por",
            "-metadata:s:a:1", "language=eng", "-movflags", "+faststart", out.path,
        ).redirectErrorStream(true).start()
        val said = p.inputStream.bufferedReader().readText()
        assertEquals("ffmpeg said: $said", 0, p.waitFor())
        return out.readBytes().also { dir.deleteRecursively() }
    }

    /** The language of the audio in the first HLS segment of [dir]. */
    private fun segmentLanguage(dir: File): String {
        val p = ProcessBuilder(
            "ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream_tags=language", "-of", "csv=p=0",
            File(dir, "seg00000.ts").path,
        ).start()
        return p.inputStream.bufferedReader().readText().trim().also { p.waitFor() }
    }

    @Test
    fun pickingTheOtherAudioTrackRemuxesAndSwitchesTheDevice() {
        val libs = Files.createTempDirectory("native-libs").toFile()
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = libs.path
        Files.createSymbolicLink(File(libs, "libffmpegexec.so").toPath(), File("/usr/bin/ffmpeg").toPath())
        addVideoDecoder()
        signInPaid()
        seedTitle(101, twoAudioTracks())
        activity = startApp()
        play("The Glass Orchard")
        until("the subtitle loaded and the video playing", 40_000) {
            val player = PlayerCache.player
            player?.isPlaying == true && player.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.isNotEmpty() &&
                player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO && it.isSelected }
        }
        click("Transmitir")
        until("the device listed") { shows("Sala TV") }
        click("Sala TV")
        until("the device playing", 60_000) { device.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        until("the casting screen") { shows("Áudio") }
        val loads = device.commands().count { it.startsWith("load ") }
        // The casting screen's audio button (CastScreens) picks the title's next track.
        click("Áudio")
        until("the device switched", 60_000) {
            device.commands().count { it.startsWith("load ") } > loads && device.playerState == MediaStatus.PLAYER_STATE_PLAYING
        }
        assertTrue(device.mediaInfo.contentId, device.mediaInfo.contentId.endsWith("/hls/index.m3u8"))
        // The device's stream carries the English track now.
        assertEquals("eng", segmentLanguage(PlaybackFlags.engine!!.server!!.rootDir))
        // The new playlist went with the subtitle on, its plan on the status line, and the caption pill's first press turns it off.
        assertEquals("text/vtt", device.textTrack?.contentType)
        assertTrue(device.activeTrackIds.contentEquals(longArrayOf(device.textTrack.id)))
        until("the switch's plan shown") { shows("TRANSCODE_AUDIO") }
        click("Legendas")
        until("the subtitle off on the device") { device.activeTrackIds.isEmpty() }
        libs.deleteRecursively()
    }
}
