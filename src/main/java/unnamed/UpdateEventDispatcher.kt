package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.TitleSummary

/**
 * One pass of the update sync, only for a signed-in session. Publishes the
 * current update titles, pulls progress and the watchlist and, when the watch
 * source has items, runs the notification pass and publishes the titles again.
 * The catalog is bumped when either sync reports a change.
 */
internal class UpdateEventDispatcher(
    private val session: TokenStorage,
    private val store: UpdateEventStore,
    private val progressSync: ProgressSync,
    private val watchlistSync: WatchlistSync,
    private val watchSource: WatchSource,
    private val catalog: CatalogUiState,
    private val updates: MutableState<List<TitleSummary>>,
    private val context: Context,
    private val tag: String,
) {
    suspend fun dispatch() {
        // Signed-out sessions do nothing.
        if (session.state() !is SignedInState) return
        val eventWires = store.getPlayableWires()
        // Published before the syncs, so the titles are set even if a sync throws.
        updates.value = eventWires.map { it.getTitle() }
        val refreshed = progressSync.pullRemote()
        // Runs whatever the progress pull returned; both results are combined below.
        val watchlistChanged = watchlistSync.syncWatchlist()
        // A failing notification pass must not stop the titles from being republished.
        if (watchSource.items().isNotEmpty()) {
            runCatching { DefaultPolicy.showNotification(context, false, tag) }
            val freshUpdates = store.getPlayableWires()
            updates.value = freshUpdates.map { it.getTitle() }
        }
        // One bump, even when both syncs report a change.
        if (refreshed || watchlistChanged) catalog.incrementPageCounter()
    }
}
