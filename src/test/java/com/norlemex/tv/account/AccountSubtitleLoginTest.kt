package com.norlemex.tv.account

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.LoginValidationAction
import unnamed.RemoteAccount
import unnamed.StorytellerSettings
import unnamed.createCatalogClient

/**
 * The settings' subtitle-account login (LoginValidationAction in its settings mode, which no screen
 * calls yet): blank fields get their message; filled ones are saved and checked on the stand-in.
 */
class AccountSubtitleLoginTest : AccountApp() {
    @Test
    fun checksAndSavesTheSubtitleLogin() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        val settings = StorytellerSettings(app)
        val catalog = createCatalogClient(app, { RemoteAccount(settings.osApiKey, settings.osUsername, settings.osPassword) }, { "" }) {}
        val busy = mutableStateOf(false)
        val login = mutableStateOf("subfan")
        val password = mutableStateOf("")
        val message = mutableStateOf<String?>(null)
        val apiKey = mutableStateOf("stub-os-key-1")
        val scope = CoroutineScope(Dispatchers.Main)
        val action = LoginValidationAction(settings, scope, busy, login, password, message, apiKey, catalog)

        action.invoke()
        assertEquals("Preencha usuário e senha.", message.value)

        password.value = "subpass1"
        action.invoke()
        assertEquals("subfan", settings.osUsername)
        waitFor("the stand-in's answer") { !busy.value }
        assertTrue(message.value, message.value!!.startsWith("Conectado como subfan"))
        scope.cancel()
    }
}
