package com.norlemex.tv.playback

import com.norlemex.tv.StandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlaybackFlags
import unnamed.PlayerCache

/**
 * The play start's presence check (PlaybackLauncher): the backend is asked before any source
 * starts. A lapsed plan is denied with the subscription dialog, no player and the engine shut down;
 * while a second device of the account plays, the concurrent-playback dialog shows; a paid account
 * with no other device playing plays; once this device leaves its player, the other device plays.
 */
@RunWith(RobolectricTestRunner::class)
class PlayAccessTest : PlaybackStand() {
    @Test
    fun aPlayIsAskedForBeforeItStarts() {
        val email = signInPaid()
        seedTitle(104)
        activity = startApp()
        until("the home") { shows("Midnight at Kessler Station") }
        click("Midnight at Kessler Station")
        until("the detail's play button") { shows("Assistir") }
        // The detail's prefetch has the engine running.
        until("the engine running", 20_000) { PlaybackFlags.engine?.session != null }

        control("subscription", """{"email":"$email","paid":false}""")
        click("Assistir")
        until("the subscription dialog") { shows("Nenhum plano") }
        assertTrue(shows("Assine para assistir sem limite de tempo."))
        assertEquals(null, PlayerCache.player)
        assertEquals(emptyList<String>(), opened)
        assertEquals(null, PlaybackFlags.engine!!.session)

        // Paid again (the detail, opened anew, lists the sources again), while a second device of
        // the account plays.
        control("subscription", """{"email":"$email"}""")
        val other = playOnOtherDevice(email)
        click("Voltar")
        activity.onBackPressedDispatcher.onBackPressed()
        play("Midnight at Kessler Station")
        until("the concurrent-playback dialog") { shows("Em uso em outro aparelho") }
        assertEquals(emptyList<String>(), opened)

        // It stops; this device plays.
        other.send("""{"type":"stopped"}""")
        click("Voltar")
        until("the detail's play button") { shows("Assistir") }
        click("Assistir")
        untilPlaying()
        assertEquals(1, opened.size)
    }

    @Test
    fun theOtherDevicePlaysOnceThisOneLeavesThePlayer() {
        val email = signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        click("Voltar")
        until("the detail again") { shows("Assistir") }
        playOnOtherDevice(email)
    }

    /** Signs another device in to the account and starts a play on its presence socket (acknowledged). */
    private fun playOnOtherDevice(email: String): WebSocket {
        val login = Request.Builder().url("$base/api/v1/auth/login").header("X-Device-Id", "other-device")
            .post("""{"email":"$email","password":"secret123"}""".toRequestBody("application/json".toMediaType())).build()
        val token = StandIn.raw.newCall(login).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val acked = CountDownLatch(1)
        val socket = StandIn.raw.newWebSocket(
            Request.Builder().url("$base/api/v1/ws/app").header("Authorization", "Bearer $token").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text.contains("play_ack")) acked.countDown()
                }
            },
        )
        socket.send("""{"type":"play_start","title_id":104}""")
        assertTrue("the other device's play acknowledged", acked.await(10, TimeUnit.SECONDS))
        return socket
    }
}
