package com.norlemex.tv.settings

import android.content.Context
import android.content.pm.ActivityInfo
import com.norlemex.tv.account.AccountApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsScreen

/** The settings screen's own rows (AccountSettingsContent) from the app's start. */
class SettingsRowsTest : AccountApp() {
    private fun savedMode() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE).getString("ui_mode", null)

    @Test
    fun showsItsRowsAndKeepsTheInterfaceForTheNextStart() {
        signedIn()
        startApp()
        open(SettingsScreen)
        waitForText("flixzera 0.1.180")
        waitForText("Celular")
        waitForText("Conta de legendas")
        waitForText("Configurar")

        // On a phone the row switches to the TV interface, from the next start on.
        click("Interface")
        assertEquals("tv", savedMode())
        activity.finish()
        val next = startApp()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, next.requestedOrientation)
    }
}
