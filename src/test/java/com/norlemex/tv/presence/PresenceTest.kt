/*
 * Each test starts the app signed in and sets the server's behaviour through control calls: a
 * delay, a subscription, a drop or a block. It then polls the server's socket list until this
 * device's entry shows the expected field, so the checks read what the server saw rather than the
 * client's own state.
 */
package com.norlemex.tv.presence

import com.norlemex.tv.account.AccountApp
import com.norlemex.tv.catalog.PresenceMedia
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceInfo
import unnamed.PresenceAllowed
import unnamed.PresenceClient
import unnamed.PresenceDenied
import unnamed.ProfileSession
import unnamed.SettingsScreen

/** The presence socket from the app's start, against the stand-in's socket. */
class PresenceTest : AccountApp() {
    /**
     * Picks the entry whose device is DEVICE; the result is null while this device has no open
     * socket, which the waits for a connection and the final check after a block rely on.
     */
    private fun socket(): JSONObject? {
        val all = control("presence").getJSONArray("sockets")
        return (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.getString("device") == DEVICE }
    }

    /**
     * The second argument, 1L, is the value that the server's "playing" field is expected to hold
     * after an allowed check.
     */
    private fun media() = PresenceMedia("now_playing", 1L, "A title", null, null, 0L, null, false, false)

    @Test
    fun connectsAfterSignInAndSaysHello() {
        signedIn()
        startApp()
        // The hello names the active profile as the catalog client does: by its viewer id, not its local id.
        val store = ProfileSession.store(RuntimeEnvironment.getApplication())
        waitFor("the hello") { socket()?.optString("viewer") == store.getActiveProfile().viewerId }
        // The local id has to differ from the viewer id, or the wait above could pass on the wrong
        // id.
        assertNotEquals(store.getActiveProfile().id, socket()!!.optString("viewer"))
    }

    @Test
    fun theHelloAfterTheProfilesArriveLateNamesTheBackendsViewerId() {
        signedIn()
        val viewer = post("/api/v1/me/profiles", """{"display_name":"Ana"}""", DeviceInfo.accessToken).getString("viewer_id")
        // Holding the profiles' answer for 3000 ms lets the app start before its profiles arrive,
        // so the hello that is finally seen must name the id from that late answer.
        control("delay", """{"path":"/api/v1/me/profiles","ms":3000}""")
        startApp()
        waitFor("the profiles' late answer") { control("delay").getInt("pending") == 0 }
        waitFor("the hello naming the backend's viewer id") { socket()?.optString("viewer") == viewer }
    }

    @Test
    fun reportsWhatPlaysAndTakesADenial() {
        val email = signedIn()
        startApp()
        waitFor("the socket") { socket() != null }
        val client = PresenceClient.current!!
        // Unpaid: the server's play_denied answers the check.
        assertEquals(PresenceDenied("subscription_required"), runBlocking { client.check(media()) })
        // Marking the email's account as paid turns the next check into an allowed one, and that
        // allowed check is followed by the title showing as playing.
        control("subscription", """{"email":"$email"}""")
        assertEquals(PresenceAllowed, runBlocking { client.check(media()) })
        waitFor("the reported title") { socket()?.optLong("playing") == 1L }
    }

    @Test
    fun reconnectsAfterItsBackoffWhenDropped() {
        signedIn()
        startApp()
        waitFor("the socket") { socket() != null }
        // Holds the first socket's open time; a reconnect shows as a later time. The ?: 0.0 keeps
        // the wait going while no socket is listed between the drop and the reconnect.
        val first = socket()!!.getDouble("opened")
        control("presence/drop", """{"device_id":"$DEVICE"}""")
        waitFor("a new socket") { (socket()?.getDouble("opened") ?: 0.0) > first }
    }

    @Test
    fun aBlockedFrameStopsItAndSignsOut() {
        signedIn()
        startApp()
        open(SettingsScreen)
        waitFor("the socket") { socket() != null }
        control("devices/block", """{"device_id":"$DEVICE"}""")
        waitForText("Você saiu da conta.")
        assertFalse(DeviceInfo.isSignedIn)
        assertEquals(true, PresenceClient.current!!.halted)
        // Past the first backoff, no socket came back.
        Thread.sleep(1500)
        assertNull(socket())
    }
}
