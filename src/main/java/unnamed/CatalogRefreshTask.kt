/*
 * Runs one catalog source refresh by passing its constructor arguments on to CatalogFailover,
 * which is imported here as MainScreenHelpers. refresh first calls resolveSources. A non-null
 * result goes to handleFailoverShort along with most of the screen state, and a null result leads
 * to stopPlayback instead. The class changes no state itself, and every effect comes from those
 * calls. Several parameters share the type MutableState<Any?>, so swapping two of them in a call
 * still compiles and goes unnoticed.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
// The shrunk names of this file, joined to what the app holds them as: the navigator (whose current
// screen is the player's state), the source selector, the screens' events, the activity's lifecycle,
// and the main screen's playback calls (CatalogFailover).
import androidx.lifecycle.LifecycleOwner
import unnamed.CatalogFailover as MainScreenHelpers
import unnamed.Navigator as TokenStorage
import unnamed.StreamSelector as SettingsStore
import unnamed.UiEvents as ScreenCoordinator

/**
 * Resolves the catalog sources. When they resolve, they are applied to the
 * screen state; otherwise the screen takes the failure path.
 */
internal class CatalogRefreshTask(
    private val sessionSource: PlayQueue,
    private val repository: CatalogClient,
    private val networkSource: RefusedMagnetStore,
    private val forceRefresh: Boolean,
    private val cacheSource: StorytellerSettings,
    private val pageSource: SettingsStore,
    private val authState: TokenStorage,
    private val nasRoot: MutableState<Any?>,
    private val nasMessage: MutableState<Any?>,
    private val localNasState: MutableState<Any?>,
    private val context: Context,
    private val errorState: MutableState<Any?>,
    private val progressSync: ProgressSync,
    private val addonSuppressor: Set<Any?>,
    private val selectionState: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val pageCounter: CounterState,
    private val searchFocusState: MutableState<Any?>,
    private val searchFocusRequester: MutableState<Any?>,
    private val preloadedPeopleState: MutableState<Any?>,
    private val addonOverlayState: MutableState<Any?>,
    private val catalogOverlayState: MutableState<Any?>,
    private val catalogFilterState: MutableState<Any?>,
    private val entries: PresenceClient,
    private val catalogBandwidthMonitor: AnalyticsTracker,
    private val coordinator: ScreenCoordinator,
    private val delegatedConfig: MutableState<Any?>,
    private val liveTvState: MutableState<Any?>,
    private val durationBackfillSource: CatalogUiState,
    private val durationBackfillScheduler: LifecycleOwner,
    private val activeEpgSubject: MutableState<Any?>,
) {
    // Suspends for as long as resolution and the chosen branch take; an exception from either
    // reaches the caller, and the other branch is never tried.
    suspend fun refresh() {
        // Only this call reads sessionSource, while forceRefresh, cacheSource and repository also
        // go to whichever branch runs.
        val sources = MainScreenHelpers.resolveSources(
            repository,
            networkSource,
            forceRefresh,
            cacheSource,
            pageSource,
            sessionSource,
        )
        if (sources != null) {
            // Among other arguments, only this branch gets errorState, the NAS root and message,
            // the search focus, overlay and filter states, pageCounter, liveTvState and the
            // resolved sources.
            MainScreenHelpers.handleFailoverShort(
                authState,
                forceRefresh,
                cacheSource,
                pageSource,
                nasRoot,
                nasMessage,
                localNasState,
                context,
                errorState,
                progressSync,
                addonSuppressor,
                selectionState,
                coroutineScope,
                networkSource,
                pageCounter,
                searchFocusState,
                searchFocusRequester,
                preloadedPeopleState,
                addonOverlayState,
                catalogOverlayState,
                catalogFilterState,
                entries,
                catalogBandwidthMonitor,
                coordinator,
                delegatedConfig,
                repository,
                liveTvState,
                sources,
            )
        } else {
            // This branch gets neither errorState nor pageSource, and only it receives the
            // duration backfill source, the LifecycleOwner and activeEpgSubject.
            MainScreenHelpers.stopPlayback(
                authState,
                catalogBandwidthMonitor,
                selectionState,
                localNasState,
                entries,
                coroutineScope,
                forceRefresh,
                context,
                durationBackfillSource,
                durationBackfillScheduler,
                cacheSource,
                repository,
                delegatedConfig,
                activeEpgSubject,
                coordinator,
                progressSync,
            )
        }
    }
}
