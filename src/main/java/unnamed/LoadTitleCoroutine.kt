/*
 * Builds the coroutine that loads a title's details from the catalog and searches magnets for the
 * requested season and episode. It then hands the magnets, with the many screen states, to
 * presentMagnets. It returns early without touching any state when the detail or the magnet result
 * is null.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.TitleDetail
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope

internal fun loadTitleBlock(
    catalog: Catalog,
    params: TitleParams,
    filter: BingeServiceFilter,
    navigation: DetailNavigation,
    autoPlay: Boolean,
    playerPrefs: PlayerPrefs,
    history: HistoryStore,
    magnetsState: MutableState<*>,
    loadingState: MutableState<*>,
    errorState: MutableState<*>,
    context: Context,
    qualityState: MutableState<*>,
    progressSync: ProgressSync,
    hiddenSources: Set<*>,
    selectedState: MutableState<*>,
    scope: CoroutineScope,
    messages: MessageHost,
    dialogState: MutableState<*>,
    seasonState: MutableState<*>,
    episodeState: MutableState<*>,
    resumeState: MutableState<*>,
    focusState: MutableState<*>,
    playerState: MutableState<*>,
    magnetCache: MagnetCache,
    activityHost: ActivityHost,
    engine: TorrentEngine,
    pendingState: MutableState<*>,
    retryState: MutableState<*>
): suspend CoroutineScope.() -> Unit = load@{
    // A null detail ends the block here, so loading and error states keep whatever values they had
    // before this load.
    val detail: TitleDetail? = catalog.titleDetail(params.titleId)
    if (detail == null) return@load
    // A fresh, empty map is passed on every load, so this call shares none from an earlier search.
    val magnets = MagnetSearch.findMagnets(
        catalog,
        detail,
        params.season,
        params.episode,
        LinkedHashMap<Any?, Any?>(),
        MagnetCallbacks(15),
        null,
        filter,
        false
    ) ?: return@load
    // Only present the results if the same title is still open
    if (navigation.current() == DetailRoute(params.titleId, null, null)) {
        // Every state and service is forwarded unchanged, and updating them is left to
        // presentMagnets.
        presentMagnets(
            navigation, autoPlay, playerPrefs, history, magnetsState, loadingState, errorState, context,
            qualityState, progressSync, hiddenSources, selectedState, scope, filter, messages, dialogState,
            seasonState, episodeState, resumeState, focusState, playerState, magnetCache, activityHost, engine,
            pendingState, catalog, retryState, magnets
        )
    }
}
