package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.PresenceMedia
import com.norlemex.tv.catalog.PresenceProtocol
import com.norlemex.tv.catalog.PresenceState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** The server refused to play: its reason (PresenceProtocol.DENIED_*). */
class PlayDeniedEvent(val reason: String)

/** What check() answers: the server acknowledged the play, denied it, or could not be asked. */
object PresenceAllowed
data class PresenceDenied(val reason: String)
object PresenceOffline

/**
 * The presence socket's client: a web socket (OkHttp's) to the catalog server at PresenceProtocol.PATH with
 * the signed-in account's token. It says hello with the active profile (again when its viewer id changes, as
 * PresenceHost sends it), pings every 30 s (PingLoop), reports
 * what plays (check, publish), hands each server frame to PresenceFrameHandler and, when the socket drops,
 * reconnects after a backoff that doubles from 1 s to 60 s. A blocked or replaced session (its frame or close
 * code) halts it until connect() is called again. The callbacks are run on the frames that PresenceFrameHandler
 * names them for; PresenceHost sets them and clears them when it goes.
 */
class PresenceClient(private val catalog: CatalogClient, private val viewerId: () -> String) {
    /** Set while a reconnect waits; a server frame clears it. */
    @JvmField @Volatile var retrying = false
    /** Blocked, replaced or disconnected: no reconnect until connect(). */
    @JvmField @Volatile var halted = false
    /** What was last reported as playing; reported again after a reconnect. */
    @JvmField @Volatile var lastPresence: PresenceMedia? = null
    /** Run on "blocked". */
    @JvmField var reconnectJob: (() -> Unit)? = null
    /** Run on "session_replaced". */
    @JvmField var retryJob: (() -> Unit)? = null
    /** Run on "trial_over". */
    @JvmField var pendingJob: (() -> Unit)? = null
    /** Run on "account_settings_changed". */
    @JvmField var connectionState: (() -> Unit)? = null
    /** The open socket; null while there is none. */
    @JvmField val session = MutableStateFlow<WebSocket?>(null)
    /** The media that the server last acknowledged (play_ack). */
    @JvmField val served = MutableStateFlow<PresenceMedia?>(null)
    /** The media that plays now. */
    @Volatile var activeMedia: PresenceMedia? = null
    /** Denials and signals, for the screens. */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var pending: FrameLock? = null
    @Volatile private var deniedReason = ""
    @Volatile private var pingLoop: Job? = null
    @Volatile private var attempts = 0
    /** The request of the socket that open() started last. */
    @Volatile private var opening: Request? = null

    fun connect() {
        halted = false
        open()
    }

    private fun open() {
        val token = DeviceInfo.accessToken ?: return
        if (session.value != null) return
        val request = Request.Builder().url(catalog.getServerUrl() + PresenceProtocol.PATH)
            .header("Authorization", "Bearer $token").build()
        opening = request
        catalog.getWebSocketClient().newWebSocket(request, Listener())
    }

    /** Waits out the backoff, then opens the socket again unless it was halted or is open. */
    suspend fun reconnectWithBackoff() {
        retrying = true
        val wait = (PresenceProtocol.MIN_BACKOFF_MS shl minOf(attempts, 6)).coerceAtMost(PresenceProtocol.MAX_BACKOFF_MS)
        attempts++
        delay(wait)
        if (!halted && session.value == null) open()
    }

    fun disconnect() {
        halted = true
        pingLoop?.cancel()
        val open = session.value
        session.value = null
        open?.close(PresenceProtocol.CLOSE_NORMAL, null)
    }

    /** Asks the server whether [media] may play (play_start): PresenceAllowed, PresenceDenied or PresenceOffline. */
    suspend fun check(media: PresenceMedia): Any {
        val sink = session.value ?: return PresenceOffline
        val lock = FrameLock(this, CompletableDeferred())
        served.value = null
        pending = lock
        activeMedia = media
        send(sink, PresenceProtocol.encodeMedia(media, PresenceProtocol.PLAY_START))
        // No answer in time: served or failed, as ServedStatusCollector decides.
        val outcome = withTimeoutOrNull(CHECK_TIMEOUT_MS) { lock.result.await() }
            ?: ServedStatusCollector(lock, null).invokeSuspend(Unit).let { lock.result.await() }
        return when (outcome) {
            ServeOutcome.SERVED -> PresenceAllowed.also { lastPresence = media }
            ServeOutcome.HALT -> PresenceDenied(deniedReason)
            else -> PresenceOffline
        }
    }

    fun dispatchEvent(event: Any) {
        if (event is PlayDeniedEvent) {
            deniedReason = event.reason
            finish(ServeOutcome.HALT)
        }
        events.tryEmit(event)
    }

    private fun finish(outcome: ServeOutcome) {
        val lock = pending ?: return
        if (!lock.finished) {
            lock.finished = true
            lock.result.complete(outcome)
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            session.value = webSocket
            send(webSocket, PresenceProtocol.encodeHello(viewerId()))
            lastPresence?.let { send(webSocket, PresenceProtocol.encodeMedia(it, PresenceProtocol.NOW_PLAYING)) }
            pingLoop = scope.launch { PingLoop(this@PresenceClient, webSocket).run(this) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Frames of a socket that was replaced are not this client's any more.
            if (session.value !== webSocket) return
            attempts = 0
            if (PresenceProtocol.parseFrame(text)?.type == PresenceProtocol.PLAY_ACK) {
                served.value = activeMedia
                finish(ServeOutcome.SERVED)
            }
            PresenceFrameHandler(this@PresenceClient, text, null).invoke(scope, null)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket, code)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket, null)
    }

    // A blocked or replaced socket halts the client; one closed normally (by either side) stays closed; any
    // other drop reconnects after the backoff.
    private fun dropped(webSocket: WebSocket, code: Int?) {
        if (!session.compareAndSet(webSocket, null)) {
            // A socket that failed before it opened is retried as well, if it is the one open() started
            // last, so that only one reconnect loop runs.
            if (code == null && webSocket.request() === opening && session.value == null && !halted) scope.launch { reconnectWithBackoff() }
            return
        }
        pingLoop?.cancel()
        finish(ServeOutcome.RETRY_NOW)
        when (code) {
            PresenceProtocol.CLOSE_BLOCKED, PresenceProtocol.CLOSE_REPLACED -> halted = true
            PresenceProtocol.CLOSE_NORMAL -> return
        }
        if (!halted) scope.launch { reconnectWithBackoff() }
    }

    companion object {
        private const val CHECK_TIMEOUT_MS = 10_000L

        /** The client of the running app (PresenceHost's), for playback to report through. */
        @JvmStatic
        @Volatile
        var current: PresenceClient? = null

        @JvmStatic
        fun send(sink: WebSocket, message: String) {
            sink.send(message)
        }

        @JvmStatic
        fun publish(sink: WebSocket, state: PresenceState) = send(sink, state.frame)

        /** Runs a callback; what it throws stays here. */
        @JvmStatic
        fun runSafely(callback: (() -> Unit)?) {
            runCatching { callback?.invoke() }
        }
    }
}
