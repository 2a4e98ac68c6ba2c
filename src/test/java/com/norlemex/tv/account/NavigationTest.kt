package com.norlemex.tv.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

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
}
