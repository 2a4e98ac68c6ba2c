package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A start whose sources all failed: the buffering screen's "Assistir em outro idioma"
 * (RefreshMagnetSelection) looks the title's sources up again and plays its dub.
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
        until("the failure") { texts().any { it.startsWith("Tentamos") } }
        allDead = false
        opened.clear()
        click("Assistir em outro idioma")
        untilPlaying()
        // The dub, and only the dub, started.
        assertEquals(listOf("4f07b268604fa6590ba78108e081576f005a39d8"), opened)
    }
}
