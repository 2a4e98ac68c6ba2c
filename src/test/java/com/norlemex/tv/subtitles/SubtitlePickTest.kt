package com.norlemex.tv.subtitles

import androidx.media3.common.C
import com.norlemex.tv.playback.PlaybackStand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlayerCache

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
    fun aPickedSubtitleLoadsAsTheSelectedTextTrackAndOffClearsIt() {
        openPicker()
        until("the ranked options") { shows(release) }
        click(release)
        until("the subtitle loaded and selected") { shows("✓ $release") && textSelected() }
        val config = player().currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single()
        assertTrue(config.uri.path!!.endsWith("/5001.srt"))

        click("Desligadas")
        until("the text track off") { !textSelected() }
        assertTrue(player().trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT))
        assertEquals(false, shows("✓ $release"))
    }

    @Test
    fun aFailedSearchShowsThePickersMessage() {
        control("fail", """{"path": "/api/v1/subtitles/search", "status": 500, "count": 5}""")
        openPicker()
        until("the picker's message") { shows("O serviço de legendas está fora do ar. Tente mais tarde.") }
        assertEquals(false, shows(release))
    }
}
