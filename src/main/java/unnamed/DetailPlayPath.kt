package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.CatalogRepository
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// The detail's play path: the functions and types that PlaybackStarter, LoadTitleCoroutine,
// TitleDetailLoader2 and QueueEntryFetch call and no file holds, joined to what the app has. The
// episode pick runs TitleDetailLoader2, which loads its sources through loadTitleBlock; a built
// queue starts through startPlaybackStarter; the player's next looks an entry's sources up through
// fetchQueueEntrySources.

/** The store that a play's sources are filtered by: the sources refused in this session. */
typealias SourceStore = RefusedMagnetStore

/** The app's settings. */
typealias AppSettings = StorytellerSettings

/** Where the app's settings are read from. */
typealias SettingsStore = CatalogSettings

/** What a play start hands its queue to: the detail's player (its screens and title). */
typealias PlayerState = DetailPlayer

typealias SyncManager = ProgressSync

typealias UserPreferences = PlayerPrefs

typealias ResultCache = Cache

typealias UiController = Notifier

/** The detail's route of a title. */
typealias DetailRoute = Detail

/** The screens, whose current one tells whether the title's detail is still open. */
typealias DetailNavigation = Navigator

/** The sources that refused a start in this session. */
typealias BingeServiceFilter = RefusedMagnetStore

/** EpisodeSourceFinder under the name LoadTitleCoroutine calls. */
typealias MagnetSearch = EpisodeSourceFinder

typealias HistoryStore = WatchProgressStore

typealias MessageHost = Notifier

/** The detail's sources of each episode, by "title:season:episode". */
typealias MagnetCache = SnapshotStateMap<Any?, Any?>

typealias ActivityHost = AppContextProvider

/** The title and the episode whose sources are looked for. */
class TitleParams(@JvmField val titleId: Long, @JvmField val season: Int?, @JvmField val episode: Int?)

/** The finder's loading callback of the detail's load (kind 15): the detail shows its own loading. */
class MagnetCallbacks(@JvmField val kind: Int) : (Long?) -> Unit {
    override fun invoke(episodeId: Long?) = Unit
}

suspend fun CatalogClient.titleDetail(titleId: Long): TitleDetail? = fetchTitleDetail(titleId)

/** The queue as its entries' lookup reads it: [isEnabled] when its sources were taken in any language. */
class QueueSnapshot(@JvmField val isEnabled: Boolean)

fun PlaybackQueue.snapshot(): QueueSnapshot = QueueSnapshot(currentItem.anyLanguage)

/**
 * The catalog's sources of the title's episode (the server's default count for [limit] 0), looked
 * for anew with [refresh], without the ones [store] refused; other-language dubs only with
 * [anyLanguage].
 */
suspend fun fetchFilteredSourcesWithDefaults(
    catalog: CatalogClient, store: SourceStore, titleId: Long, season: Int?, episode: Int?,
    refresh: Boolean = false, limit: Int = 0, anyLanguage: Boolean = false,
): List<Magnet> {
    val sources = catalog.fetchSources(titleId, null, false, season, episode, refresh, limit)
    return if (anyLanguage) store.filterAnyLanguage(titleId, season ?: 0, episode ?: 0, sources)
    else store.filter(titleId, season ?: 0, episode ?: 0, sources)
}

/**
 * The queue to play: its current item without the sources [store] refused (a source the viewer
 * picked stays first); with none left, the catalog's for it. Null when the catalog has none either.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun resolvePlaybackQueue(
    catalog: CatalogRepository, store: SourceStore, anyLanguage: Boolean, settings: AppSettings,
    settingsStore: SettingsStore, queue: PlaybackQueue,
): PlaybackQueue? {
    val item = queue.currentItem
    val kept = item.sources().filter { !store.isRefused(it) || (item.pinned && it == item.magnet) }
        .ifEmpty { fetchFilteredSourcesWithDefaults(catalog, store, item.id, item.season, item.episode, false, 0, anyLanguage) }
    if (kept.isEmpty()) return null
    val items = queue.items.toMutableList()
    items[queue.index.coerceIn(items.indices)] = item.withSources(kept)
    return queue.copy(items = items)
}

/**
 * Plays [queue]: its item goes to the buffering screen as the play request ([pendingState]) of the
 * player's title, from [positionState]'s position; the queue goes on with the episodes after it.
 */
@Suppress("UNUSED_PARAMETER")
internal fun playFromQueue(
    state: PlayerState, anyLanguage: Boolean, settings: AppSettings, settingsStore: SettingsStore,
    loading: MutableState<Any?>, error: MutableState<Any?>, crash: MutableState<Any?>, context: Context,
    visible: MutableState<Any?>, sync: SyncManager, tags: Set<*>, expanded: MutableState<Any?>, scope: CoroutineScope,
    store: SourceStore, focus: FocusRequester, pendingState: MutableState<Any?>, resultState: MutableState<Any?>,
    progressState: MutableState<Any?>, selectionState: MutableState<Any?>, positionState: MutableState<Any?>,
    durationState: MutableState<Any?>, prefs: UserPreferences, analytics: Analytics, cache: ResultCache,
    statusState: MutableState<Any?>, catalog: CatalogRepository, queueState: MutableState<Any?>, queue: PlaybackQueue,
) {
    val item = queue.currentItem
    val resumeMs = (positionState.value as Long).takeIf { it > 0L }
    pendingState.value = PlayRequest(
        state.detail, item.magnet, resumeMs, item.list, item.season, item.episode, queue.takeIf { it.hasMoreItems },
    )
    state.navigator.navigate(BufferingScreen)
}

/** No source of the item is left to play: the play ends with its message in [fallbackState]. */
@Suppress("UNUSED_PARAMETER")
internal fun candidates(
    state: PlayerState, analytics: Analytics, expanded: MutableState<Any?>, crash: MutableState<Any?>,
    prefs: UserPreferences, scope: CoroutineScope, anyLanguage: Boolean, context: Context, ui: UiController,
    requester: FocusRequester, settings: AppSettings, catalog: CatalogRepository, statusState: MutableState<Any?>,
    fallbackState: MutableState<Any?>, cache: ResultCache, sync: SyncManager,
) {
    analytics.track("no_sources", state.detail.title)
    fallbackState.value = context.getString(R.string.main_failure_no_new_sources)
}

/**
 * The detail's play of [queue] from [positionMs] ([fraction] of it) through PlaybackStarter, with
 * the app's client (the start's sync or the sign-in hands it on; a detail shows only with one).
 */
internal fun startDetailPlay(player: DetailPlayer, queue: PlayQueue, positionMs: Long, fraction: Float, refused: RefusedMagnetStore) {
    val context = ServiceLocator.contextProvider!!.context.applicationContext
    val catalog = ProfileSession.catalog ?: return
    fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
    @Suppress("UNCHECKED_CAST")
    val pending = DetailPlayback.pending as MutableState<Any?>
    PlaybackStreams.scope.launch {
        startPlaybackStarter(
            queue, catalog, refused, queue.snapshot().isEnabled, CatalogSettings.read(), CatalogSettings, player,
            state(false), state(null), state(null), context, state(false), ProfileSession.progress(context, catalog),
            emptySet<Any?>(), state(false), PlaybackStreams.scope, FocusRequester(), pending, state(null), state(fraction),
            state(null), state(positionMs), state(0L), PlayerPrefs, Analytics, PlayerCache.cache ?: Cache(context.cacheDir, false),
            state(null), state(queue), UiEvents, FocusRequester(), state(null),
        )
    }
}

/** The episode that the detail's loader picks: its season, episode, whether it continues, and from where. */
typealias TitleDetailParams = EpisodeSelection

val EpisodeSelection.firstValue: Int get() = season
val EpisodeSelection.secondValue: Int get() = episode
val EpisodeSelection.thirdValue: Boolean get() = resume
val EpisodeSelection.fourthValue: Long get() = progressMs

/** The detail loader's ends: mode 1 gives [target] the picked episode ([params]), mode 2 ends [target]'s loading. */
class TitleLoaderCallback(
    private val params: TitleDetailParams,
    private val target: MutableState<Any?>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        target.value = if (mode == 1) params else null
    }
}

/**
 * The detail's pick of episode [secondValue] of season [firstValue] ([thirdValue]: it continues
 * from [fourthValue]): [onError] picks it, [onSuccess] takes when its sources were asked for, and
 * loadTitleBlock looks them up (the title's detail anew, then the episode's sources, while the
 * detail of [extras], the player, is still open) for presentMagnets to show in [dataSource];
 * [onComplete] ends the loading.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun DialogHelper.loadTitle(
    detail: TitleDetail, catalog: CatalogClient, dataSource: EpisodeSource, firstValue: Int, secondValue: Int,
    thirdValue: Boolean, fourthValue: Long, onSuccess: (Any?) -> Unit, extras: ContentLambda3,
    resolver: RefusedMagnetStore, onError: () -> Unit, onComplete: () -> Unit,
) = coroutineScope {
    val context = ServiceLocator.contextProvider!!.context.applicationContext
    val history = ProfileSession.progressStore(context, ProfileSession.store(context).getActiveProfile().id)
    fun state(): MutableState<Any?> = mutableStateOf(null)
    onError()
    onSuccess(System.currentTimeMillis())
    dataSource.value = emptyList()
    loadTitleBlock(
        catalog, TitleParams(detail.id, firstValue, secondValue), resolver, (extras as DetailPlayer).navigator, thirdValue,
        PlayerPrefs, history, dataSource, state(), state(), context, state(), ProfileSession.progress(context, catalog),
        emptySet<Any?>(), state(), this, UiEvents, state(), state(), state(), state(), state(), state(), MagnetCache(),
        ServiceLocator.contextProvider!!, TorrentEngine.obtain(context), state(), state(),
    ).invoke(this)
    onComplete()
}

/**
 * Shows the episode's sources that the lookup found (the queue's current item) in [magnetsState],
 * and [loadingState]'s loading ends.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun presentMagnets(
    navigation: DetailNavigation, autoPlay: Boolean, playerPrefs: PlayerPrefs, history: HistoryStore,
    magnetsState: MutableState<*>, loadingState: MutableState<*>, errorState: MutableState<*>, context: Context,
    qualityState: MutableState<*>, progressSync: ProgressSync, hiddenSources: Set<*>, selectedState: MutableState<*>,
    scope: CoroutineScope, filter: BingeServiceFilter, messages: MessageHost, dialogState: MutableState<*>,
    seasonState: MutableState<*>, episodeState: MutableState<*>, resumeState: MutableState<*>, focusState: MutableState<*>,
    playerState: MutableState<*>, magnetCache: MagnetCache, activityHost: ActivityHost, engine: TorrentEngine,
    pendingState: MutableState<*>, catalog: CatalogClient, retryState: MutableState<*>, magnets: PlaybackQueue,
) {
    (magnetsState as MutableState<Any?>).value = magnets.currentItem.sources()
    (loadingState as MutableState<Any?>).value = null
}


/** The finder with a map of the episodes' sources that the search makes itself, as LoadTitleCoroutine hands it. */
@Suppress("UNCHECKED_CAST")
suspend fun EpisodeSourceFinder.findMagnets(
    catClient: CatalogClient, detail: TitleDetail, season: Int?, episode: Int?, magnetsByEpisode: LinkedHashMap<Any?, Any?>,
    setLoadingEpisode: (Long?) -> Unit, pickedMagnet: Magnet?, refusedMagnetStore: RefusedMagnetStore, anyLanguage: Boolean,
): PlaybackQueue? = findMagnets(
    catClient, detail, season, episode, magnetsByEpisode as MutableMap<Long, List<Magnet>>, setLoadingEpisode, pickedMagnet,
    refusedMagnetStore, anyLanguage,
)
