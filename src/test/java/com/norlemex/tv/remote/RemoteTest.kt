/*
 * Each test starts the TV through RemoteApp and acts as the phone through phone { }, so the
 * phone's blocking calls run on their own thread while the main looper keeps serving the TV.
 * pair() returns null on success and leaves the endpoint in RemotePairingStore, whose token then
 * signs each command. The checks read the TV's side directly: its player, its pairing code, its
 * stored pairings and the services that LinkedNsdManager lists.
 */
package com.norlemex.tv.remote

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import unnamed.RemoteControl
import unnamed.RemoteInfoLoader
import unnamed.RemotePairingStore
import unnamed.SendRemoteCommandCoroutine
import unnamed.ServiceDiscoveryCoroutine
import unnamed.closeSession
import unnamed.fetchRemoteInfo

/** The phone remote's jobs, from the app's start on a TV to a phone that drives it. */
class RemoteTest : RemoteApp() {

    /**
     * Only type, ms, text and key vary; the third argument stays null and the last stays 0.
     */
    private fun command(type: String, ms: Long? = null, text: String? = null, key: String? = null) =
        RemoteCommand(type, ms, null, text, key, 0)

    /**
     * True when the TV took the command. The tests below get false for an unknown token, for a
     * forgotten pairing and for a TV too busy to answer.
     */
    private fun send(endpoint: RemoteEndpoint, command: RemoteCommand): Boolean =
        phone { SendRemoteCommandCoroutine(command, repository, endpoint).run() }

    /** A phone paired with the started TV: its store holds the endpoint. */
    private fun pairedPhone(): RemoteEndpoint {
        val server = RemoteControl.server!!
        val store = RemotePairingStore(app)
        // pair returns null only when the TV took the code, so a refusal fails here before
        // store.endpoint is read.
        assertNull(pair(store, server.port, server.pairingCode.value))
        return store.endpoint!!
    }

    @Test
    fun theTvServesItsInfoShowsACodeAndAnnouncesItself() {
        val server = startTv()
        val port = server.port
        val info = phone { repository.fetchRemoteInfo("127.0.0.1", port) }
        assertEquals("Norlemex TV (robolectric)", info!!.name)
        assertTrue(server.pairingCode.value!!.matches(Regex("\\d{4}")))
        val announced = LinkedNsdManager.services.single()
        assertEquals("_norlemex._tcp.", announced.serviceType)
        assertEquals(port, announced.port)

        stopTv()
        // Stopping the activity stops RemoteControl and unregisters the service, and the same
        // fetch now yields null.
        assertFalse(RemoteControl.started)
        assertTrue(LinkedNsdManager.services.isEmpty())
        assertNull(phone { repository.fetchRemoteInfo("127.0.0.1", port) })
    }

    @Test
    fun thePhoneFindsTheTvAndPairsWithTheCodeItShows() {
        val server = startTv()
        val found = phone {
            withTimeout(10_000) {
                // discover() sends its lists into the callbackFlow. The first non-empty list is
                // taken, and single() then requires exactly one TV.
                callbackFlow { with(ServiceDiscoveryCoroutine(app)) { discover() }; awaitClose {} }
                    .first { it.isNotEmpty() }
            }
        }.single()
        assertEquals("127.0.0.1" to server.port, found.host to found.port)

        // A typed host:port finds it too.
        val typed = mutableStateOf<Pair<String, Int>?>(null)
        // The loader is invoked directly and, on success, writes the host and port into typed.
        phone { RemoteInfoLoader(repository, "127.0.0.1", server.port, {}, mutableStateOf(true), typed)() }
        assertEquals("127.0.0.1" to server.port, typed.value)

        val phoneStore = RemotePairingStore(app)
        val code = server.pairingCode.value!!
        // Any four digits other than the shown code: "1111" when the code is "0000", and "0000"
        // otherwise.
        val wrong = if (code == "0000") "1111" else "0000"
        assertEquals("Código recusado pela TV.", pair(phoneStore, server.port, wrong))
        assertNull(phoneStore.endpoint)

        assertNull(pair(phoneStore, server.port, code))
        val endpoint = phoneStore.endpoint!!
        assertEquals("Norlemex TV (robolectric)", endpoint.name)
        // Both sides keep the pairing across a restart of their stores.
        assertEquals(endpoint, RemotePairingStore(app).endpoint)
        // The TV's record of the phone names the phone's device and carries the same token that
        // the phone got.
        val kept = RemotePairingStore(app).pairings.single()
        assertEquals(endpoint.token, kept.token)
        assertEquals("robolectric", kept.device)
        // The code was single-use.
        assertNull(server.pairingCode.value)
    }

    @Test
    fun aCodeIsRefusedOnceItsTriesAreSpent() {
        val server = startTv()
        val code = server.pairingCode.value!!
        val wrong = if (code == "0000") "1111" else "0000"
        // Each of the five wrong tries gets a refusal message. After them the code is gone, so
        // even the right code is refused and no endpoint is stored.
        repeat(5) { assertNotNull(pair(RemotePairingStore(app), server.port, wrong)) }
        assertNull(server.pairingCode.value)
        val store = RemotePairingStore(app)
        assertNotNull(pair(store, server.port, code))
        assertNull(store.endpoint)
    }

    @Test
    fun commandsFromThePhoneReachTheTvAndItsPlayer() {
        val player = startTvPlaying()
        val endpoint = pairedPhone()

        assertTrue(send(endpoint, command("play")))
        assertTrue(player.playWhenReady)
        assertTrue(send(endpoint, command("pause")))
        assertFalse(player.playWhenReady)
        assertTrue(send(endpoint, command("seekTo", ms = 5_000)))
        assertEquals(5_000L, player.currentPosition)

        // Without a paired token the TV refuses the command.
        val stranger = RemoteEndpoint(endpoint.host, "not-a-token", endpoint.name, endpoint.port)
        assertFalse(send(stranger, command("play")))
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aCommandThatTheBusyTvRefusedDoesNotRunLater() {
        val player = startTvPlaying()
        val endpoint = pairedPhone()

        // The TV's main thread (this one) is busy past the three seconds that a command waits for it.
        val answer = FutureTask { runBlocking { SendRemoteCommandCoroutine(command("play"), repository, endpoint).run() } }
        Thread(answer).start()
        assertFalse(answer.get(10, TimeUnit.SECONDS))
        // Running what the server posted to the main looper shows that the refused play was
        // dropped, not kept for later.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aPhoneWithANonAsciiNamePairs() {
        val server = startTv()
        // pairDevice is called directly with a non-ASCII device name, which must come back
        // unchanged from the TV's store.
        val endpoint = phone { repository.pairDevice(server.pairingCode.value, "Телефон", "127.0.0.1", server.port) }
        assertNotNull(endpoint)
        assertEquals("Телефон", RemotePairingStore(app).pairings.single().device)
    }

    @Test
    fun thePollMirrorsTheTvAndBacksOffOnceItStops() {
        startTvPlaying()
        val endpoint = pairedPhone()

        // connect starts the poll on the repository's IO scope, and waitFor pumps the main looper
        // so that the TV can answer it.
        repository.connect(endpoint)
        waitFor { repository.stateFlow().value != null }
        val first = repository.stateFlow().value!!
        assertEquals("Filme", first.title)
        assertTrue(repository.connected().value)
        assertTrue(send(endpoint, command("seekTo", ms = 5_000)))
        waitFor { repository.stateFlow().value!!.positionMs == 5_000L }
        assertTrue(repository.stateFlow().value!!.seq > first.seq)

        stopTv()
        // Taken right after the stop, so the measured gap covers the first failed poll and the
        // pause before the second.
        val stoppedAt = System.nanoTime()
        waitFor { repository.statusFlow().value != null }
        // The second failed poll comes only after a second's pause.
        assertTrue(System.nanoTime() - stoppedAt >= 1_000_000_000L)
        assertFalse(repository.connected().value)
        assertEquals("A TV em 127.0.0.1:${endpoint.port} não responde.", repository.statusFlow().value)
    }

    @Test
    fun unpairingMakesTheTvForgetThePhone() {
        startTv()
        val endpoint = pairedPhone()
        val phoneStore = RemotePairingStore(app)
        // Runs on the phone's thread. The phone's endpoint and the TV's pairings live in this one
        // process's store, so both are checked through fresh store instances below.
        phone { repository.closeSession(endpoint, phoneStore) }

        assertNull(RemotePairingStore(app).endpoint)
        assertTrue(RemotePairingStore(app).pairings.isEmpty())
        // The old token no longer works once the TV has forgotten the pairing.
        assertFalse(send(endpoint, command("key", key = "up")))
    }

    /** Sends [request] as raw bytes and returns the status line of the answer. */
    private fun raw(port: Int, request: String): String = phone {
        // A bare socket sends bytes that the repository would never build; only the answer's
        // status line is read.
        Socket("127.0.0.1", port).use { socket ->
            socket.getOutputStream().write(request.toByteArray())
            BufferedReader(InputStreamReader(socket.getInputStream())).readLine()
        }
    }

    @Test
    fun theServerRefusesMalformedOversizedAndUnknownRequests() {
        val server = startTv()
        val token = pairedPhone().token
        assertEquals("HTTP/1.1 400 Bad Request", raw(server.port, "NONSENSE\r\n\r\n"))
        // Content-Length 9000 is declared, but no body is sent: the declared size alone draws the
        // 413.
        assertEquals(
            "HTTP/1.1 413 Payload Too Large",
            raw(server.port, "POST /command HTTP/1.1\r\nX-Remote-Token: $token\r\nContent-Length: 9000\r\n\r\n"),
        )
        assertEquals("HTTP/1.1 404 Not Found", raw(server.port, "GET /nowhere HTTP/1.1\r\nX-Remote-Token: $token\r\n\r\n"))
        // The same unknown path gets 404 with a token and 401 without one, so the token is checked
        // before the route.
        assertEquals("HTTP/1.1 401 Unauthorized", raw(server.port, "GET /nowhere HTTP/1.1\r\n\r\n"))
    }
}
