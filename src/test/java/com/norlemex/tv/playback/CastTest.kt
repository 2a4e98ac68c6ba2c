package com.norlemex.tv.playback

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaMetadata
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
 * Casting from the player to the stand-in Cast device (stubs/cast), which fetches what it is sent
 * from the app's stream server: the title as it is, or remuxed to HLS by ffmpeg; the casting
 * screen's (CastScreens) texts, play/pause, seek, mute and disconnect; a load that the device
 * can't fetch shows the failure.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest : PlaybackStand() {
    private val device = StandInCastDevice.INSTANCE

    @Before
    fun freshCast() {
        CastContext.resetStandIn()
        MediaRouter.resetStandIn()
    }

    private fun castToTheDevice(beforePick: () -> Unit = {}) {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        until("the player playing", 40_000) { PlayerCache.player?.isPlaying == true }
        click("Transmitir")
        until("the device listed") { shows("Sala TV") }
        beforePick()
        click("Sala TV")
    }

    @Test
    fun aTitleCastsAsItIsWithoutTheBundledFfmpeg() {
        castToTheDevice()
        until("the device playing", 20_000) { device.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        val url = player().currentMediaItem!!.localConfiguration!!.uri.toString()
        // The device got the local stream's URL and fetched its bytes from the app's server.
        assertEquals(url, device.mediaInfo.contentId)
        assertTrue(device.mediaBytes > 0)
        assertEquals("Midnight at Kessler Station", device.mediaInfo.metadata.getString(MediaMetadata.KEY_TITLE))
        // CastScreens' casting screen: the title, the device, and the plan as its status line.
        until("the casting screen") { shows("Transmitindo para Sala TV") && shows("DIRECT") }
        assertTrue(shows("Midnight at Kessler Station"))
        assertEquals(Player.STATE_IDLE, player().playbackState)
        // Its play button pauses the device.
        click("❚❚")
        until("the device paused") { device.commands().contains("pause") && shows("Pausado na TV") }
    }

    @Test
    fun aTitleThatNeedsItGoesRemuxedToHls() {
        // The app's bundled ffmpeg is Debian's, linked under its name into the native library folder.
        val app = RuntimeEnvironment.getApplication()
        val libs = Files.createTempDirectory("native-libs").toFile()
        app.applicationInfo.nativeLibraryDir = libs.path
        Files.createSymbolicLink(File(libs, "libffmpegexec.so").toPath(), File("/usr/bin/ffmpeg").toPath())
        castToTheDevice()
        until("the device playing the playlist", 60_000) { device.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        // The test video has no audio: the planner converts the audio (none) and remuxes the video.
        until("the casting panel") { shows("TRANSCODE_AUDIO") }
        assertTrue(device.mediaInfo.contentId, device.mediaInfo.contentId.endsWith("/hls/index.m3u8"))
        assertTrue(device.playlist, device.playlist.startsWith("#EXTM3U") && "seg00000.ts" in device.playlist)
        assertTrue(device.mediaBytes > 0)
        // Stop ends ffmpeg's run and the player goes on locally from the cast position on.
        clickDisconnect()
        until("the player again") { PlayerCache.player?.isPlaying == true }
        libs.deleteRecursively()
    }

    @Test
    fun theCastingPanelSeeksSetsTheVolumeAndStopBringsPlaybackBack() {
        castToTheDevice()
        until("the device playing", 20_000) { device.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        until("the casting screen") { shows("⟳10") }
        click("⟳10")
        until("the device seeked") { device.commands().any { it.startsWith("seek ") } }
        assertTrue(device.position() >= 10_000)
        // The volume row's button mutes the device; the level shows 0 %.
        clickWhere { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Volume da TV") == true }
        until("the device muted") { device.commands().contains("mute true") && shows("0%") }
        clickDisconnect()
        until("the player again") { PlayerCache.player?.isPlaying == true }
        assertTrue(device.commands().contains("stop"))
        assertEquals(null, device.mediaInfo)
        // Playback goes on locally from where the device was.
        assertTrue(player().currentPosition >= 10_000)
    }

    /** The casting screen's disconnect chip (a wave icon: its one clickable with no text and no description). */
    private fun clickDisconnect() = clickWhere {
        it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }

    private fun clickWhere(match: (SemanticsNode) -> Boolean) {
        fun roots(view: View): List<SemanticsNode> = when (view) {
            is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val node = roots(activity.window.decorView).flatMap { all(it) }
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    @Test
    fun aLoadThatFailsIsShown() {
        // The device can't reach the stream any more.
        castToTheDevice { PlaybackFlags.engine!!.server!!.stop() }
        until("the failure shown", 20_000) { shows("A TV não suporta este vídeo.") }
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, device.playerState)
    }
}
