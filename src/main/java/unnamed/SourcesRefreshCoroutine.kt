/*
 * Searches the catalog again for the current queue item and looks for sources whose hashes the
 * item does not already have. If new sources turn up, they are placed ahead of the known ones and
 * playback restarts on the updated queue. Otherwise a no-new-sources message is shown. Once the
 * search returns, the loading flag is cleared on either path.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope

class SourcesRefreshCoroutine(val item: MagnetItem,
        val queue: PlayQueue,
        val catalog: CatalogClient,
        val refreshedStore: RefusedMagnetStore,
        val loadingState: MutableState<Boolean?>,
        val messageState: MutableState<String?>,
        val playbackState: MutableState<SourceState?>,
        val playerState: MutableState<Any?>,
        val isRefreshing: Boolean,
        val context: Context,
        val errorState: MutableState<String?>,
        val progressSync: ProgressSync,
        val seenMagnets: MutableSet<String>,
        val sourceFilter: MutableState<Any?>,
        val mediaPlayer: MediaPlayer,
        val scope: CoroutineScope,
        val networkPolicy: Cache,
        val cachedTorrent: MutableState<PlaybackCache?>,
        val resultState: MutableState<Any?>,
        val retryState: MutableState<Any?>,
        val statusState: MutableState<Any?>,
        val selectionState: MutableState<Any?>,
        val analytics: AnalyticsTracker,
        val notifier: Notifier,
        val torrentClient: TorrentClient,
        val logState: MutableState<Any?>,
        val progressState: MutableState<Any?>,) {
    suspend fun invoke() {
        val found = searchSources(
            catalog, refreshedStore, item.query, item.season, item.episode, true, 12, item.category
        )
        loadingState.value = false
        // The index is clamped the same way as in SourceUpdater, so an empty queue would make
        // coerceIn throw.
        val index = queue.index.coerceIn(queue.items.indices)
        // Merge by magnet hash, never equality.
        val existing = queue.items[index].sources().mapTo(LinkedHashSet()) { it.infoHash() }
        // Results with known hashes are dropped; for example, found [A, B] with existing {B}
        // leaves [A]. Duplicates within found itself are kept.
        val added = found.filter { it.infoHash() !in existing }
        // With nothing new, only the message changes, and the current playback is left alone.
        if (added.isEmpty()) {
            // The string formatter is looked up reflectively once and then cached.
            var format = StringTable.formatter
            if (format == null) {
                format = ReflectUtil.staticField(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2
                ) as Function2<Int, Array<out Any?>, String>
                StringTable.formatter = format
            }
            messageState.value = format(R.string.main_failure_no_new_sources, arrayOf<Any?>())
            return
        }
        // The new sources come before the existing ones in the list given to withSources, and
        // pinned is reset to false, which is the opposite of what a manual switch in SourceUpdater
        // sets.
        val refreshedPlaylist = queue.items[index].copy(pinned = false).withSources(added + queue.items[index].sources())
        // The list is copied, so the original queue stays untouched.
        val newQueue = ArrayList(queue.items).also { l -> l[index] = refreshedPlaylist }.let { queue.copy(items = it) }
        // Clearing the message removes any earlier no-new-sources notice before playback restarts.
        messageState.value = null
        // Unlike the calls in SourceUpdater, this call passes no position or fraction.
        startPlayback(playbackState, playerState, isRefreshing, context, errorState, progressSync, seenMagnets,
            sourceFilter, mediaPlayer, scope, refreshedStore, networkPolicy, cachedTorrent, resultState,
            messageState, retryState, statusState, selectionState, analytics, notifier, torrentClient, logState,
            catalog, progressState, newQueue)
    }
}
