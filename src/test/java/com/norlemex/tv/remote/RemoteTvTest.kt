package com.norlemex.tv.remote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norlemex.tv.playback.PlaybackStand
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ConnectRemoteEndpoint
import unnamed.PlaybackStreams
import unnamed.PlayerCache
import unnamed.RemoteControl
import unnamed.RemotePairingStore
import unnamed.RemoteRepository
import unnamed.SendRemoteCommandCoroutine

/**
 * The phone remote's jobs on the TV's side: the app started as a TV (its own handlers and player),
 * driven by the phone's classes in this process over 127.0.0.1, with the commands that the phone
 * remote's keys send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedNsdManager::class])
class RemoteTvTest : PlaybackStand() {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * One repository serves the pairing, every command, the /state reads and the state flow of a
     * test, and closePhone disconnects it.
     */
    private val repository = RemoteRepository(CoroutineScope(Dispatchers.IO))
    /**
     * A single thread runs the phone's calls one at a time, in the order the test makes them.
     */
    private val phoneThread = Executors.newSingleThreadExecutor()

    @Before
    fun asTv() {
        LinkedNsdManager.clear()
        // Clears the norlemex_remote preferences so that nothing an earlier test stored there
        // carries over.
        app.getSharedPreferences("norlemex_remote", Context.MODE_PRIVATE).edit().clear().commit()
        // This is saved before any test calls startApp, so the app reads the tv interface mode at
        // its start.
        app.getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE).edit().putString("ui_mode", "tv").commit()
    }

    @After
    fun closePhone() {
        repository.disconnect()
        // shutdownNow interrupts any phone call still running when a test ends early.
        phoneThread.shutdownNow()
    }

    /**
     * Runs block inside runBlocking on phoneThread and waits through until, which gives up after
     * 30 seconds. By the time get is reached the future is done, so it returns the value at once
     * or throws the block's failure wrapped in an ExecutionException.
     */
    private fun <T> phone(block: suspend CoroutineScope.() -> T): T {
        val result = phoneThread.submit(Callable { runBlocking(block = block) })
        until("the phone's call", 30_000) { result.isDone }
        return result.get()
    }

    /** Pairs the phone with the TV's server with [code]; its endpoint. */
    private fun pair(code: String): RemoteEndpoint {
        val store = RemotePairingStore(app)
        // The target is the TV's own server on loopback, so the app must already be started with
        // its server up before pairing.
        val target = mutableStateOf<Pair<String, Int>?>("127.0.0.1" to RemoteControl.server!!.port)
        phone { ConnectRemoteEndpoint(repository, {}, store, target, mutableStateOf(code), mutableStateOf(true)) }
        // If the endpoint is still null after ConnectRemoteEndpoint returns, the code was not
        // accepted.
        return store.endpoint ?: throw AssertionError("the TV refused $code")
    }

    /**
     * Returns the Boolean from run, which the tests expect to be false for a refused command. Only
     * type and the given ms, text or key vary; the other RemoteCommand fields stay null and 0.
     */
    private fun sent(endpoint: RemoteEndpoint, type: String, ms: Long? = null, text: String? = null, key: String? = null) =
        phone { SendRemoteCommandCoroutine(RemoteCommand(type, ms, null, text, key, 0), repository, endpoint).run() }

    private fun send(endpoint: RemoteEndpoint, type: String, ms: Long? = null, text: String? = null, key: String? = null) =
        assertTrue(type, sent(endpoint, type, ms, text, key))

    /**
     * Collects every semantics node under view. Plain groups are searched child by child, and each
     * Compose root yields its unmerged tree level by level, stopping at the first empty level. For
     * example, a root with children a and b, neither of which has children, gives [root, a, b].
     */
    private fun nodes(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Gives the id of the focused node, or null when no node is focused or when more than one
     * reports focus.
     */
    private fun focused() = nodes().singleOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }?.id

    @Test
    fun thePhonePairsWithTheShownCodeAndMovesTypesAndGoesBackOnTheTv() {
        // A TV has no touch screen: its window is never in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        activity = startApp()
        until("the home") { shows("Populares") }
        click("Configurações")
        until("the remote's code") { shows("Controle pelo celular") }
        val port = RemoteControl.server!!.port
        // The screen shows the address the phone connects to, which ends in the server's port.
        assertTrue(texts().toString(), texts().any { it.startsWith("No celular") && it.endsWith(":$port") })
        // The pairing code is the one text on screen made of exactly four digits.
        val code = texts().single { it.matches(Regex("\\d{4}")) }
        pair(code)
        until("the paired phone listed") { shows("robolectric") && !shows(code) }
        // A click forgets the phone; the code was single-use, and the row opens a new one.
        click("robolectric")
        until("the phone forgotten") { shows("robolectric foi desconectado.") }
        click("Gerar código")
        until("a new code") { texts().any { it.matches(Regex("\\d{4}")) } }
        val endpoint = pair(texts().single { it.matches(Regex("\\d{4}")) })

        send(endpoint, "key", key = "back")
        until("the home again") { shows("Populares") && !shows("Controle pelo celular") }

        // The TV's own remote puts the focus on the movies tab; ▲ moves it up to the top bar.
        var tab = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Filmes" } == true }
        // The text node cannot take focus itself, so the loop climbs to the nearest ancestor that
        // offers RequestFocus.
        while (tab.config.getOrNull(SemanticsActions.RequestFocus) == null) tab = tab.parent!!
        tab.config[SemanticsActions.RequestFocus].action!!.invoke()
        until("the tab focused") { focused() == tab.id }
        send(endpoint, "key", key = "up")
        until("the focus moved") { focused().let { it != null && it != tab.id } }

        // The first node that accepts SetText is the search field.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        until("the search field focused") { focused() == field.id }
        send(endpoint, "typeText", text = "ironwood")
        until("the typed search") { shows("Ironwood Run") && !shows("Midnight at Kessler Station") }
    }

    @Test
    fun thePhonePausesSeeksAndFollowsTheTitlePlayingOnTheTv() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        val endpoint = pair(RemoteControl.server!!.pairingCode.value!!)

        send(endpoint, "toggle")
        until("paused") { !player().isPlaying }
        // A false playWhenReady tells a real pause apart from a buffering stall.
        assertEquals(false, player().playWhenReady)
        val at = player().currentPosition
        send(endpoint, "seekBy", ms = 10_000)
        send(endpoint, "seekBy", ms = -10_000)
        // While paused, the forward and back seeks of 10,000 ms cancel out, so the position
        // returns exactly to at.
        assertEquals(at, player().currentPosition)

        repository.connect(endpoint)
        // connect starts the phone's state updates, and waiting for positionMs to equal at ensures
        // the state read next is the paused one.
        until("the phone's state") { repository.stateFlow().value?.positionMs == at }
        val state = repository.stateFlow().value!!
        assertEquals("Midnight at Kessler Station", state.title)
        assertEquals(false, state.playing)
        assertNotEquals(0L, state.durationMs)

        // The TV leaves the player: the phone no longer sees its title.
        activity.onBackPressedDispatcher.onBackPressed()
        // Leaving the player must clear both the title and the duration in the phone's state.
        until("the phone's state without the title") { repository.stateFlow().value?.let { it.title == null && it.durationMs == 0L } == true }
    }

    @Test
    fun thePhonesDownLeavesTheSearchField() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        activity = startApp()
        until("the home") { shows("Populares") }
        val endpoint = pair(RemoteControl.server!!.pairingCode.value!!)
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        until("the search field focused") { focused() == field.id }
        send(endpoint, "typeText", text = "ironwood")
        until("the typed search") { shows("Ironwood Run") }
        send(endpoint, "key", key = "down")
        // The down key must move the focus to another node rather than leave it in the text field.
        until("the focus out of the field") { focused().let { it != null && it != field.id } }
    }

    @Test
    fun thePhonesDownFocusesTheHomeWhenNothingHasFocus() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        activity = startApp()
        until("the home") { shows("Populares") }
        val endpoint = pair(RemoteControl.server!!.pairingCode.value!!)
        click("Configurações")
        until("the settings") { shows("Controle pelo celular") }
        send(endpoint, "key", key = "back")
        until("the home again") { shows("Populares") && !shows("Controle pelo celular") }
        // Going back from settings leaves nothing focused, which is the starting case this test
        // needs.
        assertEquals(null, focused())
        send(endpoint, "key", key = "down")
        until("the focus back") { focused() != null }
    }

    @Test
    fun thePhonesNextPlaysTheFollowingEpisodeAsTheTvsNextDoes() {
        signInPaid()
        seedTitle(201)
        activity = startApp()
        openHarborLights()
        playEpisode(1)
        untilPlaying()
        val first = PlayerCache.player
        send(pair(RemoteControl.server!!.pairingCode.value!!), "next")
        // A new player instance, compared by identity, that is playing shows the next episode has
        // started; the wait is allowed 40 seconds.
        until("the next episode playing", 40_000) { PlayerCache.player !== first && PlayerCache.player?.isPlaying == true }
        assertEquals(2, PlaybackStreams.pendingPlay!!.queue.currentItem.episode)
    }

    @Test
    fun thePhonesStateHasTheTvsSearchAndItsNextEpisode() {
        signInPaid()
        seedTitle(201)
        activity = startApp()
        val endpoint = pair(RemoteControl.server!!.pairingCode.value!!)
        openHarborLights()
        assertEquals("harbor", state(endpoint).getString("searchQuery"))
        playEpisode(1)
        untilPlaying()
        // hasNext may not be set right away, so it is polled until it turns true.
        until("the phone's next") { state(endpoint).getBoolean("hasNext") }
    }

    @Test
    fun thePhonesStopAndNextAreRefusedWithNothingPlaying() {
        activity = startApp()
        val endpoint = pair(RemoteControl.server!!.pairingCode.value!!)
        assertFalse(sent(endpoint, "stop"))
        assertFalse(sent(endpoint, "next"))
    }

    /** The TV's /state, as the phone's poll reads it. */
    private fun state(endpoint: RemoteEndpoint) = JSONObject(phone {
        // Reads /state directly, with the endpoint's token in X-Remote-Token, on the phone thread
        // like the other phone calls; use closes the response once the body is read.
        val request = Request.Builder().url("http://127.0.0.1:${endpoint.port}/state").header("X-Remote-Token", endpoint.token)
        repository.httpClient.newCall(request.build()).execute().use { it.body!!.string() }
    })
}
