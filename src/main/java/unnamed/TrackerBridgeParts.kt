package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.remote.RemotePairing
import java.io.BufferedInputStream
import java.io.File
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/*
 * The tracker bridge's parts that ServiceFactory (kinds 11 to 13) and ActionInvoker (kind 24) hold,
 * both out of the build, and the names under which PendingAction's kinds 2 and 3 (the bridge's
 * server) reach TrackerBridge.
 */

/** The bridge's upstream clients and the backend's host (TrackerBridge.defaultPool, secondaryPool, tertiaryPool). */
object TrackerClients {
    /** For trackers other than the backend's (ServiceFactory kind 11). */
    @JvmField
    val defaultClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().also { TlsTrustSetup.installTrust(it) }
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    }

    /** The backend's host, lowercased; null when its address has none (kind 12). */
    @JvmField
    val mainTrackerHost: Lazy<String?> = lazy { runCatching { URI(ApiConfig.baseUrl()).host?.lowercase(Locale.ROOT) }.getOrNull() }

    /** For the backend's own tracker (kind 13). */
    @JvmField
    val mainTrackerClient: Lazy<OkHttpClient> = lazy { defaultClient.value.newBuilder().build() }
}

/** Which magnet parameters the bridge rewrites (HTTPS trackers), and into what (a bridge URL). */
object QueryParamFilter {
    @JvmStatic
    fun matches(param: String): Boolean = TrackerBridge.isHttpsTrackerParam(param)

    fun transform(url: String): String = TrackerBridge.INSTANCE.bridgeUrl(url)

}

/** Runs a block on a named daemon thread (the bridge's servers and their requests). */
object ProfileSource {
    @JvmStatic
    fun launch(name: String, block: () -> Any?): Thread =
        Thread({ block() }, name).apply { isDaemon = true; start() }
}

val TrackerBridge.defaultClient: Lazy<OkHttpClient> get() = @Suppress("UNCHECKED_CAST") (TrackerBridge.defaultPool as Lazy<OkHttpClient>)
val TrackerBridge.mainTrackerHost: Lazy<String?> get() = @Suppress("UNCHECKED_CAST") (TrackerBridge.secondaryPool as Lazy<String?>)
val TrackerBridge.mainTrackerClient: Lazy<OkHttpClient> get() = @Suppress("UNCHECKED_CAST") (TrackerBridge.tertiaryPool as Lazy<OkHttpClient>)

/** The backend's access token for its own tracker (the signed-in session's; TorrentEngine sets it). */
val TrackerBridge.tokenProvider: (() -> String?)? get() = @Suppress("UNCHECKED_CAST") (TrackerBridge.taskDispatcher as (() -> String?)?)

fun TrackerBridge.readHeaderLine(input: BufferedInputStream): String? = TrackerBridge.readLine(input)

fun TrackerBridge.writeHttpResponse(socket: Socket, status: Int, body: ByteArray) = TrackerBridge.writeResponse(socket, status, body)

/**
 * What TrackerAnnounceSource builds from: the cache folder and the trackers that follow the
 * backend's own. [announceUrls] is the backend's tracker and the fallbacks; [peerCache] the peers
 * kept from the trackers' answers.
 */
class AppModule(@JvmField val cacheDir: File, @JvmField val fallbacks: List<String>) {
    @Suppress("UNCHECKED_CAST")
    val announceUrls: List<String> by lazy { TrackerAnnounceSource(this, 0).invoke() as List<String> }
    val peerCache: PeerCache by lazy { TrackerAnnounceSource(this, 1).invoke() as PeerCache }
}

/*
 * PendingAction's other kinds, which no file creates: their types, with the members that they
 * call. Nothing implements the interfaces (as FrameReader for CallbackTask2's reader loop).
 */

/** The owner of an NSD discovery that kind 13 stops. */
typealias DeviceDiscovery = ServiceDiscoveryCoroutine

/** Kinds 5 and 7: a catalog query that fetches its new episodes, or what lies beyond its depth. */
interface CatalogQuery {
    suspend fun fetchNewEpisodes(catalog: CatalogClient)

    suspend fun collectBeyondDepth(catalog: CatalogClient)
}

suspend fun CatalogClient.fetchNewEpisodes(query: CatalogQuery) = query.fetchNewEpisodes(this)

suspend fun CatalogClient.collectBeyondDepth(query: CatalogQuery) = query.collectBeyondDepth(this)

/** Kind 6: a row whose detail is fetched once. */
interface MovieRow {
    class DetailState(@JvmField var requested: Boolean)

    val detailState: DetailState?

    suspend fun loadDetail(catalog: CatalogClient)
}

suspend fun CatalogClient.movieDetail(row: MovieRow) = row.loadDetail(this)

/** Kind 4: on a profile's change the catalog's pages load again (their counter moves on). */
fun CatalogUiState.refresh() = incrementPageCounter()

fun CounterState.maxItems(): Int = count

fun isControlsLocked(state: MutableState<Boolean>): Boolean = state.value

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun openExternal(context: Context, url: String) = UrlOpener.openUrl(context, url)

/** Kinds 10 and 11. */
interface ClearableState {
    fun reset()
}

/** The id that RemotePairingStore.removePairing takes: the pairing's token. */
val RemotePairing.deviceId: String get() = token

val RemotePairing.deviceName: String get() = device

/** Kind 15. */
interface CleanupPolicy {
    suspend fun cleanup(cache: Cache)
}

suspend fun Cache.cleanupCache(policy: CleanupPolicy) = policy.cleanup(this)

/** The last kind. */
interface ProgressiveLoader {
    suspend fun refreshProgressive(onLoaded: (Any?) -> Unit)
}

/** An HTTPS tracker as libtorrent gets it: its bridge URL; other trackers stay as they are. */
fun TrackerBridge.bridged(tracker: String): String =
    if (tracker.startsWith("https://", ignoreCase = true)) bridgeUrl(tracker) else tracker

/**
 * A tracker's answer that the bridge relayed: its peers ("peers", compact: 4 bytes of address and
 * 2 of port each) go into the engine's peer cache under the announce's info hash.
 */
fun TrackerBridge.keepPeers(query: String, payload: ByteArray) {
    val cache = PlaybackFlags.engine?.appModule?.peerCache ?: return
    runCatching {
        val param = query.split("&").firstOrNull { it.startsWith("info_hash=") } ?: return
        val hash = URLDecoder.decode(param.substringAfter("="), "ISO-8859-1").toByteArray(Charsets.ISO_8859_1)
        if (hash.size != 20 || payload.isEmpty() || payload[0] != 'd'.code.toByte()) return
        var n = 1
        while (payload[n] != 'e'.code.toByte()) {
            val value = TrackerBridge.skipElement(n, payload)
            val next = TrackerBridge.skipElement(value, payload)
            if (TrackerBridge.decodeBencodeString(n, payload) == "peers" && payload[value] in '0'.code.toByte()..'9'.code.toByte()) {
                val start = TrackerBridge.getColon(value, payload)
                val peers = ArrayList<String>()
                for (i in start until next - 5 step 6) {
                    val ip = (0 until 4).joinToString(".") { (payload[i + it].toInt() and 0xff).toString() }
                    peers.add("$ip:${(payload[i + 4].toInt() and 0xff) shl 8 or (payload[i + 5].toInt() and 0xff)}")
                }
                cache.addPeers(hash.joinToString("") { "%02x".format(it) }, peers)
            }
            n = next
        }
    }
}
