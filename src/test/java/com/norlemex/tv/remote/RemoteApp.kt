package com.norlemex.tv.remote

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.MainActivity
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import unnamed.AnalyticsBatcher
import unnamed.ConnectRemoteEndpoint
import unnamed.PlayerCache
import unnamed.PlayerPrefs
import unnamed.RemoteControl
import unnamed.RemotePairingStore
import unnamed.RemoteRepository
import unnamed.RemoteServer

/**
 * The remote tests' app. The TV is MainActivity started in the saved `tv` mode (its onStart starts
 * RemoteControl); the phone is the same app's phone classes in this process, talking to the TV's
 * server over 127.0.0.1 and finding it through [LinkedNsdManager]. The phone's calls run on a
 * thread of their own while this (the main) thread runs the main looper, on which
 * RemoteController does its work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedNsdManager::class])
abstract class RemoteApp {
    val app: Context get() = RuntimeEnvironment.getApplication()

    private var tv: ActivityController<MainActivity>? = null
    private val phoneThread = Executors.newSingleThreadExecutor()

    /** The phone's repository; its calls and polls run on their own threads. */
    val repository by lazy { RemoteRepository(CoroutineScope(kotlinx.coroutines.Dispatchers.IO)) }

    /**
     * The server's preferred port, held by the test where it is free: another test JVM's TV may take
     * that port at any time, so this TV runs on a port of its own, and a port that its stop closed
     * stays closed.
     */
    private var preferredPort: java.net.ServerSocket? = null

    @Before
    fun resetApp() {
        preferredPort = runCatching { java.net.ServerSocket(47321) }.getOrNull()
        ShadowChoreographer.setPaused(true)
        PlayerPrefs.isTv = null
        AnalyticsBatcher.initialized = false
        LinkedNsdManager.clear()
        app.getSharedPreferences("norlemex_remote", Context.MODE_PRIVATE).edit().clear().commit()
        app.getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE).edit().putString("ui_mode", "tv").commit()
    }

    @After
    fun closeApp() {
        repository.disconnect()
        stopTv()
        PlayerCache.player?.release()
        PlayerCache.player = null
        phoneThread.shutdownNow()
        preferredPort?.close()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Starts the app as a TV; returns its running remote server. */
    fun startTv(): RemoteServer {
        tv = Robolectric.buildActivity(MainActivity::class.java).setup()
        val server = RemoteControl.server
        assertNotNull("the TV runs no remote server", server)
        return server!!
    }

    /** Starts the app as a TV whose player holds "Filme", made once the app runs, as playback makes it. */
    fun startTvPlaying(): ExoPlayer {
        startTv()
        val player = ExoPlayer.Builder(app).build()
        PlayerCache.setPlayer(player, "Filme")
        return player
    }

    fun stopTv() {
        tv?.pause()?.stop()?.destroy()
        tv = null
    }

    /**
     * Lets the main looper run one frame's worth: with Robolectric's choreographer paused, a
     * frame that Compose waits for holds back everything posted after it until the clock moves.
     */
    private fun frame() {
        com.norlemex.tv.StartState.frame(16)
        Thread.sleep(5)
    }

    /** Runs [block] as the phone does, off the main thread, while the main looper keeps running. */
    fun <T> phone(block: suspend CoroutineScope.() -> T): T {
        val result = phoneThread.submit(Callable { runBlocking(block = block) })
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!result.isDone) {
            check(System.nanoTime() < deadline) { "the phone's call did not end" }
            frame()
        }
        return result.get()
    }

    /** Runs the main looper until [condition] holds (at most [seconds]). */
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "waited in vain" }
            frame()
        }
    }

    /**
     * Pairs the phone with the TV at 127.0.0.1:[port] with [code], as the remote screen does;
     * returns the message the phone shows (null when the TV took the code).
     */
    fun pair(store: RemotePairingStore, port: Int, code: String?): String? {
        var message: String? = null
        phone {
            ConnectRemoteEndpoint(
                repository, { message = it }, store,
                mutableStateOf("127.0.0.1" to port), mutableStateOf(code), mutableStateOf(true),
            )
        }
        return message
    }
}
