package com.norlemex.tv.account

import org.junit.Test
import unnamed.SettingsScreen

/**
 * The subtitle account's link code: the settings' row asks for a code and shows it; once the
 * stand-in approves the code as a subtitle login, the polled settings show the account linked.
 */
class SubtitleLinkCodeTest : AccountApp() {
    @Test
    fun aLinkCodeIsShownAndPolledUntilLinked() {
        signedIn()
        startApp()
        open(SettingsScreen)
        click("Conta de legendas")
        val codeShape = Regex("[A-Z2-9]{6}")
        waitFor("a link code") { texts().any { codeShape.matches(it) } }
        val code = texts().first { codeShape.matches(it) }
        control("link-code/approve", """{"code":"$code","username":"subfan"}""")
        waitForText("Conectado como subfan", seconds = 20)
    }
}
