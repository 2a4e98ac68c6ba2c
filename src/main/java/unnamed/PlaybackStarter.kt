/*
 * Starts playback from a queue. resolvePlaybackQueue uses the catalog, source store, enabled flag
 * and settings to resolve the queue. A non-null result goes to playFromQueue together with the
 * player and UI state holders. When nothing resolves, candidates runs instead with its own subset
 * of those holders, including ui, requester and fallbackState, which only that path receives.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.norlemex.tv.catalog.CatalogRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun startPlaybackStarter(
    queue: PlaybackQueue,
    catalog: CatalogRepository,
    store: SourceStore,
    enabled: Boolean,
    settings: AppSettings,
    settingsStore: SettingsStore,
    state: PlayerState,
    loading: MutableState<Any?>,
    error: MutableState<Any?>,
    crash: MutableState<Any?>,
    context: Context,
    visible: MutableState<Any?>,
    sync: SyncManager,
    tags: Set<*>,
    expanded: MutableState<Any?>,
    scope: CoroutineScope,
    focus: FocusRequester,
    pendingState: MutableState<Any?>,
    resultState: MutableState<Any?>,
    progressState: MutableState<Any?>,
    selectionState: MutableState<Any?>,
    positionState: MutableState<Any?>,
    durationState: MutableState<Any?>,
    prefs: UserPreferences,
    analytics: Analytics,
    cache: ResultCache,
    statusState: MutableState<Any?>,
    queueState: MutableState<Any?>,
    ui: UiController,
    requester: FocusRequester,
    fallbackState: MutableState<Any?>
) {
    val resolved = resolvePlaybackQueue(catalog, store, enabled, settings, settingsStore, queue)
    // The null check alone picks the path. Both paths receive state, scope, cache, sync, analytics
    // and crash, while queue itself is used only for resolving.
    if (resolved != null) {
        playFromQueue(state, enabled, settings, settingsStore, loading, error, crash, context, visible, sync, tags, expanded, scope, store, focus, pendingState, resultState, progressState, selectionState, positionState, durationState, prefs, analytics, cache, statusState, catalog, queueState, resolved)
    } else {
        candidates(state, analytics, expanded, crash, prefs, scope, enabled, context, ui, requester, settings, catalog, statusState, fallbackState, cache, sync)
    }
}
