package unnamed

import com.norlemex.tv.remote.RemoteEndpoint
import com.norlemex.tv.remote.RemoteInfo
import com.norlemex.tv.remote.RemoteState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/**
 * The phone's side of the remote: one HTTP client for the TV's server, the TV's last state that
 * RemotePoller fetches, whether the TV answers, and the status line for the screen. The remote
 * screen makes one per [scope]; [connect] starts polling the paired TV and [disconnect] stops it.
 */
class RemoteRepository(private val scope: CoroutineScope) {

    /** Reads wait longer than the TV holds a `/state` poll (up to nine seconds). */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** The same client, as FetchRemoteInfo names it. */
    val client: OkHttpClient get() = httpClient

    fun client(): OkHttpClient = httpClient

    private val state = MutableStateFlow<RemoteState?>(null)
    private val connected = MutableStateFlow(false)
    private val statusMessage = MutableStateFlow<String?>(null)

    private var poll: Job? = null

    fun state(): MutableStateFlow<RemoteState?> = state

    fun connected(): MutableStateFlow<Boolean> = connected

    fun stateFlow(): StateFlow<RemoteState?> = state

    fun statusFlow(): StateFlow<String?> = statusMessage

    /** Whether the TV answers, as the remote screen's control panel reads it (its status line says when it reconnects). */
    fun detailsFlow(): StateFlow<Boolean> = connected

    /** Pairs with the TV at [host]:[port]; null when the TV refuses the code or can't be reached. */
    suspend fun pairDevice(code: String?, device: String, host: String, port: Int): RemoteEndpoint? =
        coroutineScope { PairDeviceJob(code.orEmpty(), device, this@RemoteRepository, host, port).invoke(this) }

    /** Polls [endpoint] for its state in place of the TV polled so far; null stops polling. */
    fun connect(endpoint: RemoteEndpoint?) {
        disconnect()
        if (endpoint == null) return
        poll = scope.launch(Dispatchers.IO) { RemotePoller(this@RemoteRepository, endpoint).run(this) }
    }

    /** Stops polling; the state is cleared and the TV counts as not connected. */
    fun disconnect() {
        poll?.cancel()
        poll = null
        state.value = null
        connected.value = false
        statusMessage.value = null
    }

    /** Tells the TV to forget this phone's token; failures are swallowed (UnpairCoroutine). */
    suspend fun unpair(endpoint: RemoteEndpoint) = unpair(this, endpoint)

    companion object {
        val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

        /** The body type of the empty `/unpair` post. */
        val bodyType: MediaType get() = jsonMediaType

        fun httpClient(repository: RemoteRepository): OkHttpClient = repository.httpClient

        fun statusMessage(repository: RemoteRepository): MutableStateFlow<String?> = repository.statusMessage
    }
}

/** A TV that NSD discovery found and resolved: its announced name, address and port. */
data class NsdServiceRecord(val name: String, val host: String, val port: Int)

/** The TV answered 401: this phone's token is no longer paired. */
class UnauthorizedException : Exception("unpaired")

/** `/info` of [host]:[port] as a block for withContext (PairDeviceJob); null when nothing answers. */
class FetchRemoteInfoJob(
    private val repository: RemoteRepository,
    private val host: String,
    private val port: Int,
) : suspend (CoroutineScope) -> RemoteInfo? {
    override suspend fun invoke(scope: CoroutineScope): RemoteInfo? = repository.fetchRemoteInfo(host, port)
}
