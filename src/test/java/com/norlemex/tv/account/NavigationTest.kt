/*
 * Follows the route names that route() reports as home's entries are clicked and back is pressed,
 * and checks each screen by its texts. The last test lays the home bar out in a phone-sized
 * configuration with native graphics, so node bounds can be measured.
 */
package com.norlemex.tv.account

import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The navigation actions from the start: home's entries open settings and pairing, back returns home. */
class NavigationTest : AccountApp() {
    @Test
    fun homeOpensSettingsAndBackReturns() {
        startApp()
        assertEquals("home", route())
        click("Configurações")
        assertEquals("settings", route())
        // The settings screen, signed out: its sign-in row (by e-mail on a phone), and no home entries.
        waitForText("Entre ou crie sua conta")
        waitForText("E-mail")
        assertFalse("Parear aparelho" in texts())
        // Back goes through the activity's dispatcher, and settle() lets the navigation finish
        // before route() is read.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("home", route())
        waitForText("Parear aparelho")
    }

    @Test
    fun homeOpensPairing() {
        startApp()
        click("Parear aparelho")
        assertEquals("pair", route())
        waitFor("a device code") { texts().any { Regex("[A-Z]{4}-[A-Z]{4}").matches(it) } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhonesHomeBarShowsEveryEntryWhole() {
        startApp()
        for (entry in listOf("Perfis", "Controlar a TV")) {
            val box = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == entry } }.boundsInWindow
            // At xhdpi, 360dp is 720 px, so each label's box must lie within the screen's width
            // and be wider than it is tall, that is, not wrapped into a narrow column.
            assertTrue("$entry at $box", box.left >= 0 && box.right <= 720 && box.width > box.height)
        }
    }
}
