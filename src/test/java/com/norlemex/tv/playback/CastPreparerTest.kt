package com.norlemex.tv.playback

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import unnamed.PlayerCache

/**
 * The cast as CastPreparer prepares it: the playing subtitle goes to the device as a WebVTT track
 * that the casting screen's caption pill turns off and on; a title whose audio the device can't
 * play goes remuxed to HLS with its audio converted, and stopping the cast plays on locally from
 * the device's position.
 */
@RunWith(RobolectricTestRunner::class)
class CastPreparerTest : PlaybackStand() {
    private val device = StandInCastDevice.INSTANCE

    /**
     * Runs before each test, so a session or route left by an earlier test doesn't carry over.
     */
    @Before
    fun freshCast() {
        CastContext.resetStandIn()
        MediaRouter.resetStandIn()
    }

    /**
     * Picks the listed device from the cast chooser; the 60 s wait covers both tests, including
     * the one that loads a remuxed HLS stream.
     */
    private fun castToTheDevice() {
        click("Transmitir")
        until("the device listed") { shows("Sala TV") }
        click("Sala TV")
        until("the device playing", 60_000) { device.playerState == MediaStatus.PLAYER_STATE_PLAYING }
    }

    @Test
    fun theSubtitleGoesToTheDeviceAsWebVttAndTheCaptionPillTogglesIt() {
        signInPaid()
        seedTitle(101)
        activity = startApp()
        play("The Glass Orchard")
        // Casting waits until the local player is playing with a subtitle attached, since that
        // subtitle is what must reach the device.
        until("the subtitle loaded", 40_000) {
            PlayerCache.player?.isPlaying == true && player().currentMediaItem!!.localConfiguration!!.subtitleConfigurations.isNotEmpty()
        }
        castToTheDevice()
        // DIRECT is the plan shown on the casting screen's status line.
        until("the casting screen") { shows("DIRECT") }
        val track = device.textTrack
        assertEquals("text/vtt", track.contentType)
        // The device's fetched content type only has to start with text/vtt, so a suffix such as a
        // charset still passes.
        assertTrue(device.textTrackContentType, device.textTrackContentType.startsWith("text/vtt"))
        // The subtitle's own cues, as WebVTT, fetched from the app's stream server.
        val body = device.textTrackBody
        // The first cue, from 5 s to 8.5 s, must be in the body in WebVTT timestamp form.
        assertTrue(body, body.startsWith("WEBVTT") && "00:00:05.000 --> 00:00:08.500\n[pt-BR] The Glass Orchard - line 1" in body)
        // The text track starts as the only active track. Each caption-pill press turns it off or
        // on, and after turning it back on the fetched body must equal the first one.
        assertTrue(device.activeTrackIds.contentEquals(longArrayOf(track.id)))
        click("Legendas")
        until("the subtitle off on the device") { device.activeTrackIds.isEmpty() }
        click("Legendas")
        until("the subtitle on again") { device.activeTrackIds.contentEquals(longArrayOf(track.id)) && device.textTrackBody == body }
    }

    @Test
    fun anAudioTheDeviceCantPlayIsConvertedAndStopPlaysOnFromTheDevicesPosition() {
        // ffmpeg is linked as libffmpegexec.so in a temporary native library folder, which is
        // deleted at the end of the test.
        val libs = Files.createTempDirectory("native-libs").toFile()
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = libs.path
        Files.createSymbolicLink(File(libs, "libffmpegexec.so").toPath(), File("/usr/bin/ffmpeg").toPath())
        signInPaid()
        seedTitle(104, ac3Video())
        activity = startApp()
        play("Midnight at Kessler Station")
        // 3 s of local play makes the cast start from a nonzero position, which the end time and
        // resume checks rely on.
        until("3 s played", 40_000) { PlayerCache.player?.isPlaying == true && player().currentPosition >= 3_000 }
        castToTheDevice()
        until("the plan shown") { shows("TRANSCODE_AUDIO") }
        // The casting screen's end is the title's own length (30 s), not moved by where the remux starts.
        until("the title's length as the end") { shows("0:30") && !shows("0:33") }
        assertTrue(device.mediaInfo.contentId, device.mediaInfo.contentId.endsWith("/hls/index.m3u8"))
        assertTrue(device.playlist, device.playlist.startsWith("#EXTM3U"))
        // The device's timeline starts where the cast did; it moves 10 s on.
        click("⟳10")
        until("the device seeked") { device.position() >= 10_000 }
        // The disconnect chip is found as the one clickable node with neither text nor content
        // description.
        clickWhere { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
        until("the player again") { PlayerCache.player?.isPlaying == true }
        assertTrue("${player().currentPosition}", player().currentPosition >= 13_000)
        libs.deleteRecursively()
    }

    /** The test picture with AC-3 audio, which the planner converts for the device. */
    private fun ac3Video(): ByteArray {
        val dir = Files.createTempDirectory("cast-ac3").toFile()
        val out = File(dir, "ac3.mp4")
        // Builds a 30 s clip from lavfi sources with libx264 video and AC-3 audio; ffmpeg's output
        // is read only so the assertion can show it when the exit code isn't 0.
        val p = ProcessBuilder(
            "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-f", "lavfi", "-i", "sine=frequency=440",
            "-t", "30", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "5", "-c:a", "ac3", "-movflags", "+faststart", out.path,
        ).redirectErrorStream(true).start()
        val said = p.inputStream.bufferedReader().readText()
        assertEquals("ffmpeg said: $said", 0, p.waitFor())
        // The temporary folder is deleted once the bytes have been read.
        return out.readBytes().also { dir.deleteRecursively() }
    }

    private fun clickWhere(match: (SemanticsNode) -> Boolean) {
        // Finds each Compose root in the activity's view tree, flattens every semantics tree, and
        // invokes the click action of the matching clickable node. single fails the test if no
        // node or more than one node matches; frame() then runs.
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        roots(activity.window.decorView).flatMap { all(it) }
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }
}
