package com.norlemex.tv.account

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsScreen
import unnamed.StorytellerSettings

/**
 * The settings' subtitle-account login, from its row (LoginValidationAction in its settings mode on
 * AccountFormContent's fields): blank fields get their message; filled ones are saved and checked
 * on the stand-in.
 */
class AccountSubtitleLoginTest : AccountApp() {
    @Test
    fun theRowsLoginChecksAndSavesTheSubtitleLogin() {
        signedIn()
        startApp()
        open(SettingsScreen)
        click("Toque para entrar com sua conta de legendas.")
        click("Entrar")
        waitForText("Preencha usuário e senha.")

        type(0, "subfan")
        type(1, "subpass1")
        click("Entrar")
        waitFor("the stand-in's answer") { texts().any { it.startsWith("Conectado como subfan") } }
        assertEquals("subfan", StorytellerSettings(RuntimeEnvironment.getApplication()).osUsername)
    }
}
