package com.norlemex.tv.account

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.Cache
import unnamed.DeviceInfo
import unnamed.SignInScreen

/** The magic link: a code sent by email, and the flixzera://entrar sign-in link. */
class AccountMagicLinkTest : AccountApp() {
    @Test
    fun signsInWithTheEmailedCode() {
        val email = newAccount()
        startApp()
        open(SignInScreen(false))
        type(0, email)
        click("Enviar código")
        waitForText("Enviamos um código para $email.")
        val code = control("magic?email=$email").getString("code")
        type(0, code)
        click("Entrar")
        waitFor("the session") { DeviceInfo.isSignedIn }
        assertEquals(email, DeviceInfo.session!!.userId)
    }

    @Test
    fun signsInWithTheSignInLink() {
        val email = newAccount()
        // The link was asked for elsewhere (the site); its email carries the token.
        post("/api/v1/auth/magic/start", """{"email":"$email"}""")
        val token = control("magic?email=$email").getString("token")
        startApp(Intent(Intent.ACTION_VIEW, Uri.parse("flixzera://entrar?t=$token")))
        waitFor("the session") { DeviceInfo.isSignedIn }
        // The link is taken once.
        assertNull(Cache.loginToken.value)
    }
}
