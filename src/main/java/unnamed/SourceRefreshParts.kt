package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// What the refresh files call and no file holds, joined to what the app has: RefreshMagnetSelection
// (the buffering screen's "Assistir em outro idioma") and MagnetResolver (each source's start on the
// engine, with the stream profile that fits it).

// RefreshMagnetSelection's names for the main screen's values that startPlayback takes.

/** The refused-source store that the sources are filtered by. */
typealias StreamResolver = RefusedMagnetStore

typealias PlayerHolder = ProgressSync

/** The navigator that the play goes to. */
typealias MainScreenView = MediaPlayer

typealias SourceSelectionStore = AnalyticsTracker

typealias PlaybackRemoteCommands = Notifier

/** The catalog title of the item. */
val MagnetItem.titleId: Long get() = id

/**
 * The main screen's calls of RefreshMagnetSelection (which imports this object under the name it
 * calls, as the Java class MainScreenHelpers can take neither a suspend call nor named arguments).
 */
object SourceRefreshCalls {
    /**
     * The catalog's sources of the item in another language (the dubs that the detail offers as
     * "other language"), up to [limit], less the refused ones; [refresh] asks the catalog to look
     * for new ones first.
     */
    suspend fun fetchFilteredSourcesWithDefaults(
        repository: CatalogClient, resolver: StreamResolver, titleId: Long, season: Int?, episode: Int?,
        refresh: Boolean = false, limit: Int = 5,
    ): List<Magnet> = unnamed.fetchFilteredSourcesWithDefaults(
        repository, resolver, titleId, season, episode, refresh, Int.MAX_VALUE, anyLanguage = true,
    ).filter { it.foreignDub }.take(limit)

    /** startPlayback with its defaults (from the start of the title), the refresh's values handed on. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun startPlaybackAttemptWithDefaults(
        playbackState: MutableState<*>, playerVisible: MutableState<*>, autoPlay: Boolean, context: Context,
        activeQueue: MutableState<*>, playerHolder: PlayerHolder, refusedTitleIds: Set<Long>, dataSource: MutableState<*>,
        view: MainScreenView, scope: CoroutineScope, resolver: StreamResolver, sourceIndex: MutableIntState,
        availableSources: MutableState<*>, selectedSource: MutableState<*>, errorMessage: MutableState<String?>,
        selectedLanguages: MutableState<*>, durationState: MutableState<*>, playerError: MutableState<*>,
        store: SourceSelectionStore, remoteCommands: PlaybackRemoteCommands, engine: TorrentClient,
        positionState: MutableState<*>, repository: CatalogClient, speedState: MutableState<*>, queue: PlayQueue,
    ) = startPlayback(
        playbackState as MutableState<SourceState?>, playerVisible as MutableState<Any?>, autoPlay, context,
        activeQueue as MutableState<String?>, playerHolder, HashSet(), dataSource as MutableState<Any?>, view, scope,
        resolver, PlayerCache.cache ?: Cache(context.cacheDir, false), mutableStateOf(null),
        selectedSource as MutableState<Any?>, errorMessage, selectedLanguages as MutableState<Any?>,
        durationState as MutableState<Any?>, playerError as MutableState<Any?>, store, remoteCommands, engine,
        positionState as MutableState<Any?>, repository, speedState as MutableState<Any?>, queue,
    )
}

/**
 * The buffering screen's "Assistir em outro idioma" once its start failed: RefreshMagnetSelection
 * looks the start's item up in another language and plays it, or shows that there is none.
 */
internal class OtherLanguagePlay(
    private val start: PlaybackStart,
    private val context: Context,
    private val navigator: Navigator,
    private val catalog: CatalogClient,
) {
    /** While the sources are looked up (the panel's search line). */
    val searching = mutableStateOf(false)

    @Suppress("UNCHECKED_CAST")
    val click = ClickAction {
        val queue = PlaybackStreams.pendingPlay?.queue
        if (queue != null && !searching.value) {
            searching.value = true
            val item = queue.currentItem
            val app = context.applicationContext
            PlaybackStreams.scope.launch {
                RefreshMagnetSelection(
                    item, queue, catalog, RefusedMagnetStore(), searching, start.error as MutableState<String?>,
                    MainScreenPlayback.sourceState(item.id), mutableStateOf(null), false, app, mutableStateOf(null),
                    ProfileSession.progress(app, catalog), emptySet(), mutableStateOf(null), navigator,
                    PlaybackStreams.scope, mutableIntStateOf(queue.index), mutableStateOf(null), mutableStateOf(null),
                    mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), AnalyticsTracker, UiEvents,
                    PlaybackFlags.engine ?: TorrentEngine(app), mutableStateOf(null), mutableStateOf(null),
                )
            }
        }
        Unit
    }
}

// MagnetResolver's names.

/** How a start prebuffers (TorrentStreamStarter's options). */
typealias StreamProfile = StreamOptions

/** The source's file that a start plays: its magnet link and which file of it. */
class StreamTarget(@JvmField val uri: String, @JvmField val selector: FileSelector)

object PlaybackDefaults {
    /** The engine keeps the torrent's data from an earlier start: it prebuffers as a standard start. */
    @JvmField
    val CACHED_PROFILE: StreamProfile = StreamOptions.STANDARD
}

/** The catalog's measured time to play of the source: none while it is unverified. */
val Magnet.verifiedSpeed: Int? get() = avgTimeToPlayMs

/** The starts of the source that failed in a row. */
val Magnet.failureCount: Int get() = consecutiveFailures

/** A start's callback: each value it gets goes into [state]. */
class StateCallback(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/**
 * Starts the source [hash] (the magnet of [target]) on the engine with [profile]'s prebuffer,
 * adding [trackers], from [startProgress] of its file: TorrentStreamStarter.
 */
suspend fun TorrentEngine.startStream(
    hash: String, target: StreamTarget, profile: StreamProfile, progress: (Any?) -> Unit, trackers: List<String>,
    startProgress: Float, ready: (Any?) -> Unit,
): StreamInfo = coroutineScope {
    TorrentStreamStarter(this@startStream, target.uri, target.selector, profile, progress, trackers, startProgress, ready)
        .start(this)
}

/** A state whose every new value goes to [onValue] (what a start reports, as the opener hands it on). */
private class ReportedState(private val onValue: (Any?) -> Unit) : MutableState<Any?> {
    override var value: Any? = null
        set(value) {
            field = value
            onValue(value)
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}

/**
 * One source's start on the app's engine (MagnetResolver): the kept torrent of an earlier start
 * takes the cached profile; the item's sources after [magnet] are the ones left for a failover.
 */
internal suspend fun TorrentEngine.resolveSource(magnet: Magnet, request: MagnetItem, onProgress: (Float) -> Unit): StreamInfo {
    val sources = request.sources()
    val index = sources.indexOfFirst { it.infoHash.equals(magnet.infoHash, ignoreCase = true) }.coerceAtLeast(0)
    val cached = withContext(Dispatchers.IO) { keptTorrent()?.infoHash }.equals(magnet.infoHash, ignoreCase = true)
    val progress = StateHolder(ReportedState { (it as? Number)?.let { share -> onProgress(share.toFloat()) } })
    return MagnetResolver(
        this, magnet, request, cached, IntHolder(index), mutableStateOf(sources), 0f, StateHolder(mutableStateOf(null)), progress,
    ).invoke() as StreamInfo
}
