package com.norlemex.tv.catalog

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.DeviceInfo
import unnamed.HttpError
import unnamed.fetchDeviceCode

/** Sign-in calls, and the account errors that the client handles for every call. */
class CatalogAuthClientTest : CatalogStubTest() {
    @Test
    fun passwordLoginAndTokenChecks() = runBlocking {
        control("accounts", """{"email":"ana@example.com","password":"secret123"}""")
        // A wrong password comes back as an HttpError value rather than an exception; the cast
        // fails the test if anything else is returned.
        val wrong = client.login("ana@example.com", "nope") as HttpError
        assertEquals(HttpError("AUTH_INVALID_CREDENTIALS", "wrong email or password", 401), wrong)
        // The padded email must still match the account created above.
        val session = client.login(" ana@example.com ", "secret123").value<AuthSession>()
        assertTrue(client.verifyToken(session.accessToken))
        assertFalse(client.verifyToken("at_unknown"))
    }

    @Test
    fun magicLink() = runBlocking {
        val challenge = client.magicLinkStart("bea@example.com").value<MagicChallenge>()
        assertEquals("bea@example.com", challenge.email)
        val code = control("magic?email=bea@example.com").getString("code")
        val session = client.magicLinkVerify("bea@example.com", " $code ", null).value<AuthSession>()
        assertTrue(client.verifyToken(session.accessToken))
    }

    @Test
    fun deviceCodeAndPairing() = runBlocking {
        val email = "cid@example.com"
        control("accounts", """{"email":"$email","password":"secret123"}""")
        val code = client.fetchDeviceCode()!!
        assertEquals("pending", client.pollDeviceCode(code.deviceCode)!!.status)
        control("device-code/approve", """{"user_code":"${code.userCode}","email":"$email"}""")
        val approved = client.pollDeviceCode(code.deviceCode)!!
        assertEquals("approved", approved.status)
        DeviceInfo.update(approved.accessToken!!, approved.refreshToken!!, approved.expiresIn, null, null, false)

        // Setting viewer makes the base class's viewer lambda hand this profile's id to the
        // client; pairing must report the same id.
        viewer = client.createProfile("Sala", 1, 2, false).viewerId
        val pairCode = client.executeRequest("POST", "$base/api/v1/me/pair-code", "{}")
        val pairing = client.pairDevice(org.json.JSONObject(pairCode).getString("code"))!!
        assertEquals(viewer, pairing.viewerId)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val email = signIn()
        val before = DeviceInfo.accessToken
        // With the tokens expired, createProfile still succeeds and the access token changes, so
        // the client refreshed and retried; accountLost staying 0 means no sign-out.
        control("tokens/expire", """{"email":"$email"}""")
        assertEquals("Kids", client.createProfile("Kids", 0, 0, true).displayName)
        assertNotEquals(before, DeviceInfo.accessToken)
        assertEquals(0, accountLost)
    }

    @Test
    fun blockedDeviceSignsOut() = runBlocking {
        signIn()
        control("devices/block", """{"device_id":"$deviceId"}""")
        assertFalse(client.checkParentalPin())
        assertEquals(1, accountLost)
        assertFalse(DeviceInfo.isSignedIn)
    }

    @Test
    fun refusedRefreshSignsOut() = runBlocking {
        val email = signIn()
        control("tokens/expire", """{"email":"$email"}""")
        // The token is expired and the refresh path answers 401, so the call throws, and the
        // callback fires once as the device signs out.
        control("fail", """{"path":"/api/v1/auth/refresh","status":401}""")
        assertNotNull(runCatching { client.createProfile("X", 0, 0, false) }.exceptionOrNull())
        assertEquals(1, accountLost)
        assertFalse(DeviceInfo.isSignedIn)
    }
}
