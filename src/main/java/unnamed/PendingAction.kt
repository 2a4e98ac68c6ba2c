/*
 * Packs up to three loosely typed values and an integer kind into one no-argument function, and
 * invoke casts the values back and runs the branch matching kind. Each branch reads primary,
 * secondary and tertiary in its own order and types, so whoever builds an action must place the
 * values where that kind expects them, and the secondary constructors reorder their arguments for
 * this reason. Branches 2 and 3 work as a pair: 2 accepts local connections and launches a kind-3
 * action for each client, and that action forwards one tracker announce upstream.
 */
package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.remote.RemotePairing
import java.io.BufferedInputStream
import java.io.Closeable
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/** Runs one of several small actions chosen by [kind], using up to three captured values. */
@Suppress("UNCHECKED_CAST")
class PendingAction(val primary: Any?, val secondary: Any?, val tertiary: Any?, val kind: Int) :
    Function0<Any> {

    /**
     * Stores url as primary, bridge as secondary and socket as tertiary, which is the layout
     * branch 3 reads.
     */
    constructor(bridge: TrackerBridge, socket: Closeable, url: String, kind: Int) :
        this(url, bridge, socket, kind)

    /**
     * Always builds kind 13, with the manager as primary, the listener as secondary and the
     * possibly null lock as tertiary; owner is not stored.
     */
    constructor(
        owner: DeviceDiscovery,
        manager: NsdManager,
        listener: NsdDiscoveryListener,
        lock: WifiManager.MulticastLock?,
    ) : this(manager, listener, lock, 13)

    /**
     * Stores url as primary, owner as secondary and callback as tertiary, which matches branch 12
     * when owner is a Context.
     */
    constructor(owner: Any?, url: String, callback: Function<*>, kind: Int) :
        this(url, owner, callback, kind)

    /**
     * Any kind without its own branch, including negatives and values above 16, falls through to
     * the else branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // OkHttp's header() replaces an earlier value with the same name, so an Accept entry
            // in the map overrides the JSON default.
            val request = Request.Builder().url(primary as String).apply {
                header("Accept", "application/json")
                (secondary as Map<String, String>).forEach { (k, v) -> header(k, v) }
            }.build()
            (tertiary as OkHttpClient).newCall(request).execute().use { resp ->
                check(resp.isSuccessful) { throw ExpectedException(resp.code, primary) }
                // use closes the response either way; a successful response with no body fails
                // with an IllegalStateException instead of returning text.
                resp.body?.string() ?: error("empty body on $primary")
            }
        }
        1 -> {
            // With no visible items the index falls back to 0.
            val lastInput = (primary as LazyGridState).layoutInfo.visibleItemsInfo.lastOrNull()
            val lastIdx = lastInput?.index ?: 0
            val inBounds = (secondary as () -> Boolean).invoke()
            // Example: if the last visible index is 88 and the total is 100, then 88 >= 100 - 12
            // holds, so the result is true when the bounds check also passes.
            inBounds && lastIdx >= (tertiary as () -> Int).invoke() - 12
        }
        2 -> {
            val server = tertiary as ServerSocket
            // This loop returns once the server socket is closed. A failed accept is retried after a pause.
            while (!server.isClosed) {
                // A successful accept hands the client to a new kind-3 action, so this loop
                // returns to accepting without waiting for that request to finish.
                runCatching { server.accept() }.onFailure { Thread.sleep(100) }.getOrNull()?.let { client ->
                    ProfileSource.launch(
                        "https-tracker-announce",
                        PendingAction(secondary as TrackerBridge, client, primary as String, 3),
                    )
                }
            }
            Unit
        }
        3 -> {
            // Serves one local tracker request by forwarding /announce to the upstream tracker.
            val bridge = secondary as TrackerBridge
            val socket = tertiary as Socket
            val base = primary as String
            socket.use {
                // A client that stalls for 20 seconds while sending headers makes the read throw,
                // and that failure takes the 502 path below.
                socket.soTimeout = 20_000
                runCatching {
                    val input = BufferedInputStream(socket.getInputStream())
                    // If the request line is null, nothing is written back and use only closes the
                    // socket.
                    val requestLine = bridge.readHeaderLine(input)
                    if (requestLine != null) {
                        var userAgent: String? = null
                        while (true) {
                            val line = bridge.readHeaderLine(input)
                            if (line.isNullOrEmpty()) break
                            // Header names are matched without regard to case, and a later
                            // User-Agent line replaces an earlier one.
                            if (line.startsWith("User-Agent:", ignoreCase = true)) {
                                userAgent = line.substringAfter(":").trim()
                            }
                        }
                        // Example: "GET /announce?info_hash=x HTTP/1.1" gives the target
                        // "/announce?info_hash=x", the path "/announce" and the query
                        // "info_hash=x".
                        val target = requestLine.split(" ").getOrNull(1).orEmpty()
                        val path = target.substringBefore("?")
                        val query = target.substringAfter("?", "")
                        if (path != "/announce") {
                            bridge.writeHttpResponse(socket, 404, ByteArray(0))
                        } else {
                            val upstreamUrl = if (query.isEmpty()) {
                                base
                            } else {
                                // The client query is appended after any query already in base: a
                                // base ending "/announce?k=1" becomes "/announce?k=1&info_hash=x".
                                base + (if ('?' in base) "&" else "?") + query
                            }
                            // A base URI that cannot be parsed gives a null host, so the request
                            // goes through the default client without a token.
                            val baseHost = runCatching { URI(base).host?.lowercase() }.getOrNull()
                            // Only the main tracker receives the bearer token.
                            val useMainTrackerClient =
                                baseHost != null && baseHost == bridge.mainTrackerHost.value
                            val requestBuilder = Request.Builder().url(upstreamUrl)
                            if (userAgent != null) requestBuilder.header("User-Agent", userAgent)
                            if (useMainTrackerClient) {
                                val token = bridge.tokenProvider?.invoke()
                                // The header is added only when a provider exists and it returns a
                                // non-null token.
                                if (token != null) requestBuilder.header("Authorization", "Bearer $token")
                            }
                            val client = if (useMainTrackerClient) {
                                bridge.mainTrackerClient.value
                            } else {
                                bridge.defaultClient.value
                            }
                            client.newCall(requestBuilder.build()).execute().use { response ->
                                val payload = response.body?.bytes() ?: ByteArray(0)
                                base.substringAfter("://").substringBefore("/")
                                // The upstream status code and body are relayed unchanged, whether
                                // or not the call succeeded.
                                bridge.writeHttpResponse(socket, response.code, payload)
                                // Peers are kept only from 2xx responses, after the reply has been
                                // written to the local client.
                                if (response.isSuccessful) bridge.keepPeers(query, payload)
                            }
                        }
                    }
                }.onFailure { failure ->
                    base.substringAfter("://").substringBefore("/")
                    failure.message
                    // This write has its own runCatching because the socket may already be broken,
                    // and a second failure is dropped.
                    runCatching { bridge.writeHttpResponse(socket, 502, ByteArray(0)) }
                }
            }
            Unit
        }
        4 -> {
            (tertiary as MutableState<String>).value = (primary as ProfileStore).activeProfile.name
            (secondary as CatalogUiState).refresh()
            // The profile name is stored before refresh runs.
            Unit
        }
        5 -> {
            val catalog = secondary as CatalogClient
            val query = tertiary as CatalogQuery
            (primary as CoroutineScope).launch { catalog.fetchNewEpisodes(query) }
            // launch returns at once, so this action never waits for the fetch.
            Unit
        }
        6 -> {
            val row = primary as MovieRow
            val state = row.detailState
            // Marking the request before launching keeps later calls from starting a second detail
            // load; with no detail state the load starts on every call.
            if (state == null || !state.requested) {
                state?.requested = true
                val catalog = tertiary as CatalogClient
                (secondary as CoroutineScope).launch { catalog.movieDetail(row) }
            }
            Unit
        }
        7 -> {
            val catalog = secondary as CatalogClient
            val query = tertiary as CatalogQuery
            (primary as CoroutineScope).launch { catalog.collectBeyondDepth(query) }
            Unit
        }
        // True only while the flag is false and the list holds fewer items than maxItems allows.
        8 -> !((primary as MutableState<Boolean>).value) &&
            ((secondary as MutableState<List<*>>).value.size < (tertiary as CounterState).maxItems())
        9 -> {
            // While locked, the source picker is not opened and only a warning message is set.
            if (isControlsLocked(primary as MutableState<Boolean>)) {
                // Strings are resolved through a JVM helper that is loaded once by reflection.
                val resolver = stringResolver
                    ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
                        as (Int, Array<out Any?>) -> String).also { stringResolver = it }
                (secondary as MutableState<String?>).value =
                    resolver(R.string.player_warn_stop_cast_to_switch, arrayOf<Any?>())
            } else {
                (tertiary as MutableState<SourceKind?>).value = SourceKind.SOURCES
            }
            Unit
        }
        10 -> {
            // When secondary is true only the reset runs, and a null primary makes it do nothing;
            // otherwise only the tertiary flag is set.
            if ((secondary as MutableState<Boolean>).value) {
                (primary as ClearableState?)?.reset()
            } else {
                (tertiary as MutableState<Boolean>).value = true
            }
            Unit
        }
        11 -> {
            // The flag is cleared and the state reset before the callback runs, so the callback
            // sees both changes.
            setFlag(tertiary as MutableState<Boolean>, false)
            (primary as ClearableState?)?.reset()
            (secondary as () -> Any?).invoke()
            Unit
        }
        12 -> {
            openExternal(secondary as Context, primary as String)
            (tertiary as () -> Any?).invoke()
            Unit
        }
        13 -> {
            val manager = primary as NsdManager
            val discoveryListener = secondary as NsdDiscoveryListener
            // Each call has its own runCatching, so a failure stopping discovery does not prevent
            // the lock from being released.
            runCatching { manager.stopServiceDiscovery(discoveryListener) }
            (tertiary as WifiManager.MulticastLock?)?.let { lock -> runCatching { lock.release() } }
            Unit
        }
        14 -> {
            val pairing = secondary as RemotePairing
            val deviceId = pairing.deviceId
            (primary as RemotePairingStore).removePairing(deviceId)
            val args = arrayOf<Any?>(pairing.deviceName)
            // The resolver is cached in stringResolver, so the reflective lookup runs only while
            // that field is null.
            val resolver = stringResolver
                ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
                    as (Int, Array<out Any?>) -> String).also { stringResolver = it }
            val message = resolver(R.string.account_remote_settings_removed, args)
            (tertiary as (String) -> Unit).invoke(message)
            Unit
        }
        15 -> {
            val cache = secondary as Cache
            val policy = tertiary as CleanupPolicy
            (primary as CoroutineScope).launch { cache.cleanupCache(policy) }
            Unit
        }
        16 -> {
            val entry = secondary as Magnet
            // The callback runs only when the info hash differs from primary; with a null primary,
            // an entry whose info hash is also null does not pass.
            if (entry.infoHash != primary as String?) {
                (tertiary as (Magnet) -> Unit).invoke(entry)
            }
            Unit
        }
        else -> {
            val onLoaded = secondary as (Any?) -> Unit
            val loader = tertiary as ProgressiveLoader
            (primary as CoroutineScope).launch { loader.refreshProgressive(onLoaded) }
            Unit
        }
    }
}
