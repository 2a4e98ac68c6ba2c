package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The main screen's playback functions and the types that SourceUpdater and SourcesRefreshCoroutine
// call and no file holds, joined to what the app has: a new play goes to the buffering screen,
// which runs PlaybackLauncher (PlaybackStarts) on it.

/** The torrent engine as the failover releases it. */
typealias TorrentClient = TorrentEngine

/** The screens' events. */
typealias Notifier = UiEvents

/** The engine lets its stream go once no source of the item is left. */
fun TorrentClient.release() = releaseResources()

/** The string table's slot as the failover reads it. */
var StringTable.formatter: ((Int, Array<out Any?>) -> String)?
    get() = jvmStrings
    set(value) {
        jvmStrings = value
    }

/** ReflectionHelper.getStaticField under the failover's name. */
object ReflectUtil {
    fun staticField(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectionHelper.getStaticField(className, field, receiver, castMessage, arity)
}

/** A failed source is reported with its hash (no file names an endpoint for a source's details). */
fun CatalogClient.fetchDetails(magnet: Magnet) =
    Telemetry.log("source_failed", magnet.label, emptyMap(), magnet.infoHash)

/** The playing queue as the failover reads it: its current item's sources, the next one in line. */
class SourceQueue(private val play: PlayQueue) {
    val items: List<MagnetItem> get() = play.items
    val index: Int get() = play.index

    fun current(): MagnetItem = play.currentItem

    /** The queue with the current item's next source playing; null when it has none left. */
    fun next(): PlayQueue? = play.removeCurrent()

    fun copy(items: List<MagnetItem>): PlayQueue = play.copy(items = items)
}

/** What plays: its queue, and the share of the title played. */
class PlaybackSnapshot(@JvmField val queue: SourceQueue, @JvmField val fraction: Float)

/** Where a source that had played failed: its queue and position. */
class PlaybackCache(@JvmField val queue: SourceQueue, @JvmField val positionMs: Long, @JvmField val durationMs: Long)

/** No source of the item is left. */
class ErrorState(@JvmField val queue: SourceQueue)

/** The item with [magnet] playing and [alternatives] as its fallbacks. */
fun MagnetItem.copy(magnet: Magnet, alternatives: List<Magnet>, pinned: Boolean): MagnetItem =
    copy(magnet = magnet, list = alternatives, pinned = pinned)

/** A play's source state ends with the play. */
val SourceState.completed: Boolean get() = failed

object SourceStateDefaults {
    val initial: () -> Long = { android.os.SystemClock.elapsedRealtime() }
}

/** What the catalog is asked for more sources by: the title. */
val MagnetItem.query: String get() = title
val MagnetItem.category: Long get() = id

/** The catalog's sources for the item (its title id as [category]), looked for anew with [refresh]; refused ones left out. */
@Suppress("UNUSED_PARAMETER")
suspend fun searchSources(
    catalog: CatalogClient, refused: RefusedMagnetStore, query: String, season: Int?, episode: Int?,
    refresh: Boolean, limit: Int, category: Long,
): List<Magnet> = catalog.fetchSources(category, null, false, season, episode, refresh, limit).filter { !refused.isRefused(it) }

/**
 * The main screen's playback: the sources that failed for a title (not offered again for it), and
 * the one refresh from the catalog that an item gets when all its sources failed.
 */
object MainScreenPlayback {
    private val failed = HashMap<Long, MutableState<SourceState?>>()
    private val refreshed = HashSet<String>()
    private val seen: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val cached = mutableStateOf<PlaybackCache?>(null)
    private val refused = RefusedMagnetStore()
    private val loading = mutableStateOf<Boolean?>(null)

    /** The app whose run the states belong to: a new run starts with none. */
    @Volatile
    private var app: Context? = null

    /** The request whose source the failover picked: the launcher tries it first. */
    @Volatile
    var pinned: PlayRequest? = null

    @Synchronized
    private fun bind(context: Context) {
        if (app === context.applicationContext) return
        app = context.applicationContext
        failed.clear()
        synchronized(refreshed) { refreshed.clear() }
        seen.clear()
        cached.value = null
        last = null
    }

    /** The title's source state, which holds the hashes of its sources that failed. */
    @Synchronized
    fun sourceState(titleId: Long): MutableState<SourceState?> = failed.getOrPut(titleId) { mutableStateOf(SourceState()) }

    /** The sources of [item] that did not fail for its title. */
    fun untried(context: Context, titleId: Long, sources: List<Magnet>): List<Magnet> {
        bind(context)
        val hashes = sourceState(titleId).value?.failedHashes.orEmpty()
        return sources.filter { it.infoHash.lowercase(java.util.Locale.ROOT) !in hashes }
    }

    /** The failover of the player's [queue], [fraction] played, failures shown in [message]. */
    fun updater(context: Context, navigator: Navigator, catalog: CatalogClient, queue: PlayQueue, fraction: Float,
                message: MutableState<String?>): SourceUpdater {
        bind(context)
        val app = context.applicationContext
        return SourceUpdater(
            PlaybackSnapshot(SourceQueue(queue), fraction), PlaybackStreams.scope, seen, sourceState(queue.currentItem.id),
            navigator, catalog, cached, mutableStateOf(null), false, app, mutableStateOf(null),
            ProfileSession.progress(app, catalog), mutableStateOf(null), refused, PlayerCache.cache ?: Cache(app.cacheDir, false),
            mutableStateOf(null), message, mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            AnalyticsTracker, UiEvents, PlaybackFlags.engine ?: TorrentEngine(app), mutableStateOf(null), mutableStateOf(null),
        ).also { last = it }
    }

    /**
     * The too-slow switch of the player's [session] (its queue's item; null without a queue): it
     * moves to a lighter source once in the play ([SlowSwitches]), failures shown in [message].
     */
    internal fun monitor(context: Context, navigator: Navigator, catalog: CatalogClient, session: PlayerSession,
                         message: MutableState<String?>): StreamSpeedMonitor? {
        val queue = session.queue ?: return null
        bind(context)
        val app = context.applicationContext
        // No Refreshable (null): no play's start refreshes a track selection here, as each play makes its own player.
        return StreamSpeedMonitor(
            session, PlaybackStreams.scope, seen, sourceState(queue.currentItem.id), navigator, catalog, SlowSwitches.left,
            mutableStateOf(null), false, app, mutableStateOf(null), ProfileSession.progress(app, catalog), mutableStateOf(null),
            refused, SlowSwitches.of(DetailPlayback.pending.value), mutableStateOf(null), message, mutableStateOf(null),
            mutableStateOf(null), mutableStateOf(null), PresenceClient.current ?: PresenceClient(catalog) { "" }, AnalyticsTracker,
            null, mutableStateOf(null), mutableStateOf(null),
        )
    }

    /** The player's failover, whose context, catalog and message a refresh takes on. */
    @Volatile
    private var last: SourceUpdater? = null

    /** All sources of [queue]'s item failed: the first time for that item, the catalog is asked for new ones. */
    fun exhausted(navigator: Navigator, queue: SourceQueue) {
        val item = queue.current()
        val updater = last ?: return
        val key = "${item.id}/${item.season}/${item.episode}"
        if (!synchronized(refreshed) { refreshed.add(key) }) return
        val context = updater.context
        val catalog = updater.catalog
        val message = updater.pendingMessage
        loading.value = true
        PlaybackStreams.scope.launch {
            SourcesRefreshCoroutine(
                item, queue.copy(queue.items), catalog, refused, loading, message, sourceState(item.id), mutableStateOf(null),
                false, context, mutableStateOf(null), ProfileSession.progress(context, catalog), seen, mutableStateOf(null),
                navigator, PlaybackStreams.scope, PlayerCache.cache ?: Cache(context.cacheDir, false), cached,
                mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), AnalyticsTracker,
                UiEvents, PlaybackFlags.engine ?: TorrentEngine(context), mutableStateOf(null), mutableStateOf(null),
            ).invoke()
        }
    }
}

/** The main screen's error: with no source left, the sources are refreshed once. */
fun MediaPlayer.dispatch(state: ErrorState) = MainScreenPlayback.exhausted(this, state.queue)

/**
 * Plays [queue]'s current item from [positionMs] through CatalogFrameAction (its sources that failed
 * for the title left out, it goes to the buffering screen, where PlaybackLauncher starts it).
 */
@Suppress("UNUSED_PARAMETER")
fun startPlayback(
    playbackState: MutableState<SourceState?>, playerState: MutableState<Any?>, isRefreshing: Boolean, context: Context,
    errorState: MutableState<String?>, progressSync: ProgressSync, seenMagnets: MutableSet<String>,
    sourceFilter: MutableState<Any?>, mediaPlayer: MediaPlayer, scope: CoroutineScope, refreshedStore: RefusedMagnetStore,
    networkPolicy: Cache, cachedTorrent: MutableState<PlaybackCache?>, resultState: MutableState<Any?>,
    pendingMessage: MutableState<String?>, retryState: MutableState<Any?>, statusState: MutableState<Any?>,
    selectionState: MutableState<Any?>, analytics: AnalyticsTracker, notifier: Notifier, torrentClient: TorrentClient,
    logState: MutableState<Any?>, catalog: CatalogClient, progressState: MutableState<Any?>, queue: PlayQueue,
    positionMs: Long = 0L, fraction: Float = 0f, fromStart: Boolean = false,
) {
    CatalogFailover.frameAction(mediaPlayer, context, catalog, refreshedStore, seenMagnets, progressSync, isRefreshing)
        .invoke(queue, positionMs, fraction)
}
