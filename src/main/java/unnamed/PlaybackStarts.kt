package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * One play request's start, as the buffering screen shows it: the launcher's message, progress
 * (the source's prebuffer, and the benchmark's), the source it tries and its failure.
 */
class PlaybackStart(@JvmField val request: PlayRequest) {
    val message: MutableState<String?> = mutableStateOf(null)
    val error: MutableState<Any?> = mutableStateOf(null)
    val progress: MutableState<Float> = mutableStateOf(0f)
    val bench: MutableState<Any?> = mutableStateOf(null)
    val current: MutableState<Magnet?> = mutableStateOf(null)

    @Volatile
    var launched = false
}

/**
 * The play start: each play request (the detail's play, the next episode, a failover to another
 * source) gets a PlaybackLauncher, which runs outside the buffering screen (PlaybackStreams.scope)
 * so that what it does as it ends (the engine's shutdown, a dialog) is not cut off when it leaves
 * that screen; the viewer's back ends it ([cancel]).
 */
object PlaybackStarts {
    /** The running launch (the launcher's statusFlow). */
    val job: MutableState<Job?> = mutableStateOf(null)

    /** The sources that a return to the earlier source already went back to. */
    private val failedSources: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val route: MutableState<SourceState> = mutableStateOf(SourceState())
    private val fallback: MutableState<Any?> = mutableStateOf(null)
    private val resume: MutableState<Any?> = mutableStateOf(null)
    private val overlay: MutableState<Any?> = mutableStateOf(null)
    private val connections: MutableState<Int> = mutableStateOf(0)
    private val refused = RefusedMagnetStore()

    @Volatile
    private var last: PlaybackStart? = null

    /** Moves on with each launch (PlaybackSession's generation). */
    @Volatile
    var generation = 0
        private set

    /** The start of [request]: the one already made for it, or a new one. */
    fun of(request: PlayRequest): PlaybackStart =
        last?.takeIf { it.request === request } ?: PlaybackStart(request).also { last = it }

    fun cancel() {
        job.value?.cancel()
    }

    /** Runs [start]'s launcher once, after the one before it has ended. */
    fun launch(start: PlaybackStart, context: Context, navigator: Navigator, catalog: CatalogClient) {
        if (start.launched) return
        start.launched = true
        generation++
        val request = start.request
        val detail = request.detail
        // The sources that failed for the title while playing are not offered again.
        val sources = MainScreenPlayback.untried(context, detail.id, listOf(request.magnet) + request.alternatives)
            .ifEmpty { listOf(request.magnet) + request.alternatives }
        val item = MagnetItem(
            sources.first(), sources.first().label, null, sources.drop(1), detail.id, detail.title,
            request.season, request.episode, null, false, durationSeconds = detail.durationSeconds,
            pinned = MainScreenPlayback.pinned === request,
        )
        // The episode's play built its queue (the episodes after it); another play queues what follows it here.
        val queue = request.queue ?: PlayQueue(listOf(item), 0, upcomingEpisodes(request))
        val durationMs = (detail.durationSeconds ?: 0) * 1000L
        val resumeMs = request.resumeMs ?: 0L
        PlaybackStreams.pendingPlay = PendingPlay(
            queue, resumeMs, if (durationMs > 0L) (resumeMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f,
        )
        // With no engine of the app's (it could not be made), a bare one stands in: its starts fail
        // as an unavailable engine.
        val engine = PlaybackFlags.engine ?: TorrentEngine(context.applicationContext)
        val sourceState = SourceState()
        route.value = sourceState
        val launcher = PlaybackLauncher(
            job.value, warmSession(engine, catalog, item), null, true,
            PresenceClient.current ?: PresenceClient(catalog) { "" },
            item, detail.id, false, context.applicationContext, navigator, AnalyticsTracker, sourceState, catalog,
            job, PlaybackStreams.scope, failedSources, route, engine, PlaybackDialogs.shown, start.message,
            start.current, start.bench, refused, start.progress, connections, 1f, PlaybackPlan(queue),
            fallback, resume, overlay, ResumeOptions, start.error, UiEvents,
        )
        val launch = PlaybackStreams.scope.launch(start = CoroutineStart.LAZY) { launcher.run(this) }
        job.value = launch
        launch.start()
    }
}

/**
 * The prefetch race's warm stream: when the source that the launcher tries first is one that the
 * race kept on the engine, its stream is opened from there when the launcher takes it (after the
 * presence check); null when it is not warm.
 */
private fun warmSession(engine: TorrentEngine, catalog: CatalogClient, item: MagnetItem): SessionHandle? {
    val (healthy, rest) = SourceRanking.rank(mergeSources(catalog, item, item.candidates()))
        .partition { it.flagCount == 0 && !it.isFlagged }
    val first = SourceTraits.arrange(orderByHealth(healthy) + rest) { SourceTraits.isHeavy(it) }.firstOrNull() ?: return null
    if (!engine.pendingReleases.containsKey(first.infoHash.lowercase())) return null
    return SessionHandle(PlaybackStreams.scope.async(start = CoroutineStart.LAZY) {
        runCatching { PlaybackStreams.opener.open(first, item) {} }
    })
}

/**
 * Back to the earlier source (its plan) from where it was: it is asked for again through the
 * buffering screen, resuming at [positionMs].
 */
@Suppress("UNUSED_PARAMETER")
fun resumeFromFallback(
    routeFlow: MutableState<SourceState>,
    resumeState: MutableState<Any?>,
    keepService: Boolean,
    context: Context,
    overlayState: MutableState<Any?>,
    resumeOptions: ResumeOptions,
    failedSources: MutableSet<String>,
    statusFlow: MutableState<Job?>,
    player: MediaPlayer,
    scope: CoroutineScope,
    catalog: Catalog,
    uiEvents: UiEvents,
    fallbackState: MutableState<Any?>,
    progressValue: MutableState<Float>,
    errorState: MutableState<Any?>,
    progressFlow: MutableState<Any?>,
    messageFlow: MutableState<String?>,
    currentMagnetFlow: MutableState<Magnet?>,
    presenceRepo: PresenceClient,
    analytics: AnalyticsTracker,
    engine: StreamEngine,
    titleFlow: MutableState<DialogState?>,
    sourceRepo: RefusedMagnetStore,
    connectionLimit: MutableState<Int>,
    plan: PlaybackPlan,
    positionMs: Long,
    fraction: Float,
) {
    val detail = DetailPlayback.pending.value?.detail ?: return
    val item = plan.request()
    resumeState.value = PendingPlay(plan.queue, positionMs, fraction)
    DetailPlayback.pending.value = PlayRequest(detail, item.magnet, positionMs, item.list, item.season, item.episode)
}
