package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A start whose sources all failed: its search for more sources leaves the dub out, and the
 * buffering screen's "Assistir em outro idioma" (RefreshMagnetSelection) looks the title's sources
 * up again and plays its dub.
 */
@RunWith(RobolectricTestRunner::class)
class PlayOtherLanguageTest : PlaybackStand() {
    @Test
    fun aFailedStartPlaysTheOtherLanguage() {
        signInPaid()
        seedTitle(102)
        activity = startApp()
        allDead = true
        play("Ironwood Run")
        until("the failure") { shows("Assistir em outro idioma") }
        // The search for more left the dub out: only the listed source was tried.
        assertEquals(listOf("1d966e87dd92851d5bde49214e7972527183d819"), opened.distinct())
        allDead = false
        opened.clear()
        click("Assistir em outro idioma")
        untilPlaying()
        // The dub, and only the dub, started.
        assertEquals(listOf("4f07b268604fa6590ba78108e081576f005a39d8"), opened)
    }
}
