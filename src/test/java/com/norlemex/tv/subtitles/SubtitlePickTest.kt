package com.norlemex.tv.subtitles

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import com.norlemex.tv.playback.PlaybackStand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment
import unnamed.AnalyticsBatcher
import unnamed.PlayerCache
import unnamed.SubtitleSettings

/**
 * Subtitles while a title plays: the picker lists the stand-in's subtitles for the title, a picked
 * one is fetched and loaded as a text track that the player selects, and off clears it; a search
 * that fails shows the picker's message.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitlePickTest : PlaybackStand() {
    private val release = "pt-BR · The.Glass.Orchard.2021.1080p.WEB.x264"

    private fun openPicker() {
        signInPaid()
        seedTitle(101)
        activity = startApp()
        play("The Glass Orchard")
        until("the player playing") { PlayerCache.player?.isPlaying == true }
        click("Legendas")
    }

    private fun textSelected() = player().currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected }

    @Test
    fun theBestSubtitleLoadsAtTheStartOffClearsItAndAPickLoadsItAgain() {
        openPicker()
        // Subtitles are on and the title was never turned off: the best-ranked one loads by itself.
        until("the best subtitle loaded and selected") { shows("✓ $release") && textSelected() }
        assertTrue(subtitleConfig()!!.uri.path!!.endsWith("/5001.srt"))
        // The loaded subtitle is not listed among the stream's own tracks.
        assertEquals(false, shows("#1"))

        // The off row (AccountScreenContent's kind 1) is checked only while nothing is chosen.
        assertEquals(false, shows("✓"))
        click("Desligadas")
        until("the text track off") { !textSelected() && !shows("✓ $release") && shows("✓") }
        assertTrue(player().trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
        // Turned off while a subtitle showed, the title starts without one next time.
        assertTrue(SubtitleSettings(RuntimeEnvironment.getApplication(), activeProfile()).mutedTitles.contains(101L))

        click(release)
        until("the picked subtitle loaded and selected") { shows("✓ $release") && textSelected() }
        assertEquals(false, SubtitleSettings(RuntimeEnvironment.getApplication(), activeProfile()).mutedTitles.contains(101L))
    }

    /** The active profile, whose subtitle settings the picker keeps. */
    private fun activeProfile() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("storyteller.profiles", android.content.Context.MODE_PRIVATE).getString("active", null).orEmpty()

    private fun subtitleConfig() = player().currentMediaItem!!.localConfiguration!!.subtitleConfigurations.singleOrNull()

    @Test
    fun appearanceAndDelayAreSavedAndTheDelayMovesTheLoadedCues() {
        openPicker()
        until("the subtitle loaded") { shows("✓ $release") }
        click("Aa 6%")
        click("Branco")
        click("Leve")
        click("Contorno")
        until("the next choices") { shows("Aa 8%") && shows("Amarelo") && shows("Sólido") && shows("Sombra") }
        // The delay's stepper (SettingsContentLambda's kind 1): + is a quarter second later.
        click("+")
        until("the cues 250 ms later") { subtitleText().startsWith("1\n00:00:05,250 --> 00:00:08,750") }
        assertTrue(shows("0.25 s (atrasada)"))
        // A new settings object of the same profile reads what the picker saved.
        val saved = SubtitleSettings(RuntimeEnvironment.getApplication(), activeProfile())
        assertEquals(listOf(0.08f, 1, 2, 1, 250), listOf(saved.sizeState.floatValue, saved.colorState.intValue, saved.backgroundState.intValue, saved.edgeState.intValue, saved.delay))
        // The delay report goes out after its wait.
        until("the delay report", 15_000) { trackedEvents().contains("subtitle_delay") }
        // A click on its value puts it back in sync.
        click("0.25 s (atrasada)")
        until("the delay back to none") { shows("Sincronizada") }
    }

    private fun subtitleText(): String =
        subtitleConfig()?.uri?.path?.let { File(it).readText() }.orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun trackedEvents(): List<String> {
        val field = AnalyticsBatcher::class.java.getDeclaredField("pending").apply { isAccessible = true }
        return (field.get(AnalyticsBatcher) as Collection<Any>).map { it.javaClass.getMethod("getEvent").invoke(it) as String }
    }

    @Test
    fun anEmbeddedTrackCanBeChosen() {
        signInPaid()
        seedTitle(105, videoWithSubtitles())
        activity = startApp()
        play("Salt & Cinder")
        until("the player playing") { PlayerCache.player?.isPlaying == true }
        click("Legendas")
        until("the stream's own track") { shows("pt") }
        assertEquals(false, textSelected())
        click("pt")
        until("the embedded track selected") { textSelected() }
        assertEquals(null, subtitleConfig())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    fun theStreamsOwnTrackStaysListedAfterTheAutoLoadAndTheDelayTitleFitsAPhone() {
        signInPaid()
        seedTitle(101, videoWithSubtitles())
        activity = startApp()
        until("the home") { shows("Populares") }
        search("glass")
        play("The Glass Orchard")
        // Opened while the player prepares: the auto-load then prepares it again with its subtitle.
        until("the subtitle button") { shows("Legendas") }
        click("Legendas")
        until("the best subtitle loaded and selected") { shows("✓ $release") && textSelected() }
        until("the stream's own track") { shows("pt") }
        val title = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Atraso da legenda" } }.boundsInWindow
        assertTrue("the delay's title at $title", title.width > title.height)
    }

    /** The test video with a Portuguese text track of its own, not marked default. */
    private fun videoWithSubtitles(): ByteArray {
        val dir = Files.createTempDirectory("embedded").toFile()
        val srt = File(dir, "in.srt").apply { writeText("1\n00:00:01,000 --> 00:00:20,000\nOlá\n") }
        val video = File(dir, "in.mp4").apply { writeBytes(PlaybackStand.video) }
        val out = File(dir, "out.mp4")
        val p = ProcessBuilder(
            "ffmpeg", "-loglevel", "error", "-i", video.path, "-i", srt.path, "-map", "0", "-map", "1", "-c:v", "copy",
            "-c:s", "mov_text", "-metadata:s:s:0", "language=por", "-disposition:s:0", "0", "-movflags", "+faststart", out.path,
        ).redirectErrorStream(true).start()
        val said = p.inputStream.bufferedReader().readText()
        assertEquals("ffmpeg said: $said", 0, p.waitFor())
        return out.readBytes().also { dir.deleteRecursively() }
    }

    @Test
    fun backClosesThePickerAndLeavesThePlayerShowing() {
        openPicker()
        until("the picker") { shows("Desligadas") }
        activity.onBackPressedDispatcher.onBackPressed()
        until("the picker closed") { !shows("Desligadas") }
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        assertTrue(views(activity.window.decorView).any { it is PlayerView })
    }

    @Test
    fun aFailedSearchShowsThePickersMessage() {
        control("fail", """{"path": "/api/v1/subtitles/search", "status": 500, "count": 5}""")
        openPicker()
        until("the picker's message") { shows("O serviço de legendas está fora do ar. Tente mais tarde.") }
        assertEquals(false, shows(release))
    }
}
