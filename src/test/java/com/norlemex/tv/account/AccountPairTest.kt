package com.norlemex.tv.account

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceInfo
import unnamed.PairScreen

/** The pair screen: the device code approved elsewhere, and this profile's pair code. */
class AccountPairTest : AccountApp() {
    @Test
    fun signsInWithADeviceCodeApprovedElsewhere() {
        val email = newAccount()
        startApp()
        open(PairScreen)
        waitFor("a device code") { texts().any { USER_CODE.matches(it) } }
        val userCode = texts().first { USER_CODE.matches(it) }
        control("device-code/approve", """{"user_code":"$userCode","email":"$email"}""")
        // The poll waits the server's interval (5 s) before asking.
        waitFor("the session", seconds = 20) { DeviceInfo.isSignedIn }
        assertEquals(email, DeviceInfo.session!!.userId)
    }

    @Test
    fun showsThePairCodeOfThisProfile() {
        signedIn()
        // This device's profile, already on the account.
        RuntimeEnvironment.getApplication().getSharedPreferences("storyteller.profiles", Context.MODE_PRIVATE)
            .edit().putString("profiles", """[{"id":"p1","name":"Sala","colorIndex":0,"viewerId":"v_living_room","createdAt":0}]""")
            .putString("active", "p1").commit()
        post("/api/v1/me/profiles/adopt", """{"viewer_id":"v_living_room","display_name":"Sala"}""", DeviceInfo.accessToken)
        startApp()
        open(PairScreen)
        waitFor("a pair code") { texts().any { PAIR_CODE.matches(it) } }
        val code = texts().first { PAIR_CODE.matches(it) }
        // Another device of the account pairs with it.
        val paired = post("/api/v1/me/pair", """{"code":"$code"}""", DeviceInfo.accessToken)
        assertEquals("v_living_room", paired.getString("viewer_id"))
    }

    private companion object {
        val USER_CODE = Regex("[A-Z]{4}-[A-Z]{4}")
        val PAIR_CODE = Regex("\\d{6}")
    }
}
