package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.norlemex.tv.catalog.CatalogClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The main screen's play of a queue, as the first commit's actions call it: CatalogFrameAction
// plays a queue from a position (every failover's and refresh's startPlayback goes through it),
// CatalogRefreshAction is the player's "next" (the queue's next item, else CatalogRefreshTask looks
// the next entry's sources up in the catalog). CatalogRefreshAction and CatalogRefreshTask call
// handleFailoverShort with the same arguments in the same order under other shrunk names (the
// navigator as PlayerController or TokenStorage, the scope as TaskScope or CoroutineScope, the
// counter as TaskDispatcher or CounterState, the screens' events as WorkQueue or ScreenCoordinator):
// one function serves both.

/** A function of three arguments (CatalogFrameAction's queue, position and share). */
interface ThreeArgCallback : Function3<Any?, Any?, Any?, Any?>

/** CatalogRefreshAction's launch of its block in [scope] (launch with the default start). */
object CoroutineLauncher {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

/** CatalogRefreshAction's coroutine block: CatalogRefreshTask over the queue that has no next item. */
class PlaybackAttemptJob(
    queue: PlayQueue, catalog: CatalogClient, refused: RefusedMagnetStore, flag: Boolean, settings: StorytellerSettings,
    selector: StreamSelector, navigator: Navigator, first: MutableState<Any?>, second: MutableState<Any?>,
    third: MutableState<Any?>, context: Context, fourth: MutableState<Any?>, progressSync: ProgressSync, items: Set<Any?>,
    fifth: MutableState<Any?>, scope: CoroutineScope, counter: CounterState, sixth: MutableState<Any?>,
    seventh: MutableState<Any?>, eighth: MutableState<Any?>, ninth: MutableState<Any?>, tenth: MutableState<Any?>,
    eleventh: MutableState<Any?>, presence: PresenceClient, analytics: AnalyticsTracker, events: UiEvents,
    twelfth: MutableState<Any?>, thirteenth: MutableState<Any?>, catalogState: CatalogUiState, owner: LifecycleOwner,
    fourteenth: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private val task = CatalogRefreshTask(
        queue, catalog, refused, flag, settings, selector, navigator, first, second, third, context, fourth, progressSync,
        items, fifth, scope, counter, sixth, seventh, eighth, ninth, tenth, eleventh, presence, analytics, events,
        twelfth, thirteenth, catalogState, owner, fourteenth,
    )

    override suspend fun invoke(scope: CoroutineScope) = task.refresh()
}

/** The main screen's playback calls of the Catalog actions (CatalogRefreshTask names it MainScreenHelpers). */
object CatalogFailover {
    /** A state of the main screen that the Java actions carry (their ValueHolder). */
    interface ValueHolder : MutableState<Any?>

    private class State : ValueHolder, MutableState<Any?> by mutableStateOf(null)

    /**
     * Plays [queue]'s current item from [positionMs]: its sources that failed for the title left
     * out, it goes to the buffering screen as the play request, where PlaybackLauncher starts it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun handleFailover(
        navigator: Navigator, flag: Boolean, settings: StorytellerSettings, selector: StreamSelector,
        first: MutableState<Any?>, second: MutableState<Any?>, third: MutableState<Any?>, context: Context,
        fourth: MutableState<Any?>, progressSync: ProgressSync, items: Set<Any?>, fifth: MutableState<Any?>,
        scope: CoroutineScope, refused: RefusedMagnetStore, counter: CounterState, sixth: MutableState<Any?>,
        seventh: MutableState<Any?>, eighth: MutableState<Any?>, ninth: MutableState<Any?>, tenth: MutableState<Any?>,
        eleventh: MutableState<Any?>, presence: PresenceClient, analytics: AnalyticsTracker, events: UiEvents,
        twelfth: MutableState<Any?>, catalog: CatalogClient, thirteenth: MutableState<Any?>, queue: PlayQueue,
        positionMs: Long, fraction: Float,
    ) {
        val request = DetailPlayback.pending.value ?: return
        val item = queue.currentItem
        val sources = MainScreenPlayback.untried(context, item.id, item.sources()).ifEmpty { return }
        navigator.back()
        val next = PlayRequest(request.detail, sources.first(), positionMs.takeIf { it > 0L }, sources.drop(1), item.season, item.episode)
        MainScreenPlayback.pinned = next.takeIf { item.pinned }
        DetailPlayback.pending.value = next
        navigator.navigate(BufferingScreen)
    }

    /** [handleFailover] of [queue] from its start. */
    @JvmStatic
    fun handleFailoverShort(
        navigator: Navigator, flag: Boolean, settings: StorytellerSettings, selector: StreamSelector,
        first: MutableState<Any?>, second: MutableState<Any?>, third: MutableState<Any?>, context: Context,
        fourth: MutableState<Any?>, progressSync: ProgressSync, items: Set<Any?>, fifth: MutableState<Any?>,
        scope: CoroutineScope, refused: RefusedMagnetStore, counter: CounterState, sixth: MutableState<Any?>,
        seventh: MutableState<Any?>, eighth: MutableState<Any?>, ninth: MutableState<Any?>, tenth: MutableState<Any?>,
        eleventh: MutableState<Any?>, presence: PresenceClient, analytics: AnalyticsTracker, events: UiEvents,
        twelfth: MutableState<Any?>, catalog: CatalogClient, thirteenth: MutableState<Any?>, queue: PlayQueue,
    ) = handleFailover(
        navigator, flag, settings, selector, first, second, third, context, fourth, progressSync, items, fifth, scope,
        refused, counter, sixth, seventh, eighth, ninth, tenth, eleventh, presence, analytics, events, twelfth, catalog,
        thirteenth, queue, 0L, 0f,
    )

    /**
     * The queue's next item once its next entry's sources are looked up in the catalog
     * (QueueEntryFetch; refused ones and those the selector drops left out); null when no entry is
     * left that has sources.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolveSources(
        catalog: CatalogClient, refused: RefusedMagnetStore, refresh: Boolean, settings: StorytellerSettings,
        selector: StreamSelector, queue: PlayQueue,
    ): PlayQueue? = queue.fillUpcoming(1) { entry ->
        @Suppress("UNCHECKED_CAST")
        selector.select(fetchQueueEntrySources(entry, catalog, refused, queue) as List<com.norlemex.tv.catalog.Magnet>)
    }.next()

    /** Nothing is left to play after the queue: the player stops (its own stop, back from the player). */
    @Suppress("UNUSED_PARAMETER")
    fun stopPlayback(
        navigator: Navigator, analytics: AnalyticsTracker, selection: MutableState<Any?>, third: MutableState<Any?>,
        presence: PresenceClient, scope: CoroutineScope, flag: Boolean, context: Context, catalogState: CatalogUiState,
        owner: LifecycleOwner, settings: StorytellerSettings, catalog: CatalogClient, twelfth: MutableState<Any?>,
        fourteenth: MutableState<Any?>, events: UiEvents, progressSync: ProgressSync,
    ) {
        if (navigator.current() is PlayerScreen) NavigationActions(navigator, 3).invoke()
    }

    /** The main screen's states as the actions carry them: none of them is read. */
    private fun states() = Array<ValueHolder>(14) { State() }

    private fun scope() = PlaybackStreams.scope

    private fun presence(catalog: CatalogClient) = PresenceClient.current ?: PresenceClient(catalog) { "" }

    /** The play of a queue from a position (startPlayback's), as CatalogFrameAction. */
    fun frameAction(
        navigator: Navigator, context: Context, catalog: CatalogClient, refused: RefusedMagnetStore,
        seen: Set<Any?>, progressSync: ProgressSync, flag: Boolean,
    ): CatalogFrameAction {
        val s = states()
        return CatalogFrameAction(
            navigator, flag, StorytellerSettings(context), ServiceLocator.streamSelector, s[0], s[1], s[2], context, s[3],
            progressSync, seen, s[4], scope(), refused, CounterState(0), s[5], s[6], s[7], s[8], s[9], s[10],
            presence(catalog), AnalyticsTracker, UiEvents, s[11], catalog, s[12],
        )
    }

    /** The player's "next": the queue's next item, else the next entry's sources from the catalog (CatalogRefreshAction). */
    fun nextAction(navigator: Navigator, context: Context, catalog: CatalogClient, owner: LifecycleOwner): CatalogRefreshAction {
        val s = states()
        val app = context.applicationContext
        return CatalogRefreshAction(
            AnalyticsTracker, StorytellerSettings(app), scope(), ProfileSession.catalogState, owner, CounterState(0),
            s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], navigator,
            ServiceLocator.streamSelector, presence(catalog), ProfileSession.progress(app, catalog), RefusedMagnetStore(),
            UiEvents, app, catalog, HashSet<Any?>(), false,
        )
    }
}
