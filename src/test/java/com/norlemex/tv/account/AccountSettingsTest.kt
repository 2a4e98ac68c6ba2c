/*
 * Opens the settings screen while signed in and checks the account rows against server state
 * changed through control(). Each test waits for a visible text before it asserts on DeviceInfo,
 * because the screen's loads and sign-outs land later.
 */
package com.norlemex.tv.account

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.DeviceInfo
import unnamed.SettingsScreen

/** The account part of the settings: plan, sign-out, token refresh and a blocked device. */
class AccountSettingsTest : AccountApp() {
    @Test
    fun showsAnUnpaidSubscription() {
        signedIn()
        startApp()
        open(SettingsScreen)
        waitForText("Nenhum plano")
        waitForText("Assinar")
    }

    @Test
    fun showsAPaidSubscription() {
        signedIn(paid = true)
        startApp()
        open(SettingsScreen)
        waitForText("monthly (ativo)")
        waitForText("Renovar assinatura")
    }

    @Test
    fun signsOut() {
        signedIn()
        startApp()
        open(SettingsScreen)
        // The first press only asks to confirm (StepAction's two-press gate); the second signs out.
        click("Sair da conta")
        waitForText("Clique de novo para confirmar.")
        assertTrue(DeviceInfo.isSignedIn)
        click("Sair da conta")
        waitForText("Você saiu da conta.")
        assertFalse(DeviceInfo.isSignedIn)
    }

    @Test
    fun refreshesAnExpiredToken() {
        val email = signedIn()
        // Kept so the last assertion can show that the app replaced the token after the server
        // marked it expired.
        val expired = DeviceInfo.accessToken
        control("tokens/expire", """{"email":"$email"}""")
        startApp()
        open(SettingsScreen)
        // Nenhum plano appears once the plan has loaded, so a token refresh has happened before
        // the tokens are compared.
        waitForText("Nenhum plano")
        assertNotEquals(expired, DeviceInfo.accessToken)
    }

    @Test
    fun signsOutABlockedDevice() {
        signedIn()
        startApp()
        open(SettingsScreen)
        waitForText("Nenhum plano")
        control("devices/block", """{"device_id":"$DEVICE"}""")
        // Pressing the toggle makes the app call the account after the block, and the assertion
        // shows that the answer signs the device out.
        click("Só dublados")
        waitForText("Você saiu da conta.")
        assertFalse(DeviceInfo.isSignedIn)
    }
}
