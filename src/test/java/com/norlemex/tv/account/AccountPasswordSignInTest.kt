/*
 * Drives the sign-in screen's password form: each test opens it, types into fields by index (0 the
 * email, 1 the password), presses Entrar and waits for DeviceInfo's session or for the form's
 * message.
 */
package com.norlemex.tv.account

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.DeviceInfo
import unnamed.SignInScreen

/** Sign-in with email and password; a wrong password and an empty field each show their message. */
class AccountPasswordSignInTest : AccountApp() {
    /**
     * Waiting for the form's hint makes sure the password fields are shown before any type() call.
     */
    private fun openPasswordForm() {
        startApp()
        open(SignInScreen(false))
        click("Entrar com senha")
        waitForText("Digite a senha da sua conta.")
    }

    @Test
    fun signsInWithPassword() {
        val email = newAccount()
        openPasswordForm()
        type(0, email)
        type(1, "secret123")
        click("Entrar")
        waitFor("the session") { DeviceInfo.isSignedIn }
        assertEquals(email, DeviceInfo.session!!.userId)
        // After a success the form's hint must leave the texts, so the sign-in screen has closed.
        waitFor("the sign-in screen to close") { "Digite a senha da sua conta." !in texts() }
    }

    @Test
    fun wrongPasswordShowsItsMessage() {
        val email = newAccount()
        openPasswordForm()
        type(0, email)
        type(1, "wrong-one")
        click("Entrar")
        waitForText("E-mail ou senha incorretos.")
        assertTrue(!DeviceInfo.isSignedIn)
    }

    @Test
    fun emptyPasswordShowsItsMessage() {
        openPasswordForm()
        type(0, "someone@example.com")
        click("Entrar")
        waitForText("Digite sua senha.")
        assertTrue(!DeviceInfo.isSignedIn)
    }
}
