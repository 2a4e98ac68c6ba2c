/*
 * Reacts to playback events by rebuilding the play queue and restarting playback through
 * startPlayback. When the current source cannot play, it records the failed hash and moves to the
 * next queue entry. If no entry is left, it reports an incompatibility message and releases the
 * torrent client instead. When another source of the current item is chosen, it swaps that source
 * in and resumes at the same position. Both paths hand on the shared state holders from the
 * constructor unchanged.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SourceUpdater(val snapshot: PlaybackSnapshot,
        val scope: CoroutineScope,
        val seenMagnets: MutableSet<String>,
        val playbackState: MutableState<SourceState?>,
        val mediaPlayer: MediaPlayer,
        val catalog: CatalogClient,
        val cachedTorrent: MutableState<PlaybackCache?>,
        val playerState: MutableState<Any?>,
        val isRefreshing: Boolean,
        val context: Context,
        val errorState: MutableState<String?>,
        val progressSync: ProgressSync,
        val sourceFilter: MutableState<Any?>,
        val refreshedStore: RefusedMagnetStore,
        val networkPolicy: Cache,
        val resultState: MutableState<Any?>,
        val pendingMessage: MutableState<String?>,
        val retryState: MutableState<Any?>,
        val statusState: MutableState<Any?>,
        val selectionState: MutableState<Any?>,
        val analytics: AnalyticsTracker,
        val notifier: Notifier,
        val torrentClient: TorrentClient,
        val logState: MutableState<Any?>,
        val progressState: MutableState<Any?>,) {
    /**
     * kind names the failure; it is sent to analytics and shown in the incompatibility message.
     */
    fun onUnplayable(position: Long, duration: Long, kind: String) {
        val queue = snapshot.queue
        val failed = queue.current().magnet
        // Playback counts as started only when both values are positive. For example, position 0
        // with duration 5000 takes the else branch and fetches details for the failed magnet.
        val launchedMagnet = position > 0L && duration > 0L
        if (launchedMagnet) {
            // The resume cache is written once. An existing cache, or a hash already in
            // seenMagnets, blocks overwriting it.
            if (cachedTorrent.value == null && !seenMagnets.contains(failed.infoHash())) {
                cachedTorrent.value = PlaybackCache(queue, position, duration)
            }
        } else {
            scope.launch { catalog.fetchDetails(failed) }
        }
        // A completed state is replaced by a fresh one first, so the next line records the failure
        // on the new state rather than on the finished one.
        playbackState.value?.let { st -> if (st.completed) playbackState.value = SourceState(SourceStateDefaults.initial) }
        // Hashes are lowercased with Locale.ROOT, so hashes that differ only in case match.
        playbackState.value?.failedHashes?.add(failed.infoHash().lowercase(Locale.ROOT))
        // When there is no next entry, it dispatches an error state, releases the torrent client,
        // shows the message and returns without restarting playback.
        val next = queue.next() ?: run {
            mediaPlayer.dispatch(ErrorState(queue))
            scope.launch { torrentClient.release() }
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
            pendingMessage.value = format(R.string.main_failure_incompatible, arrayOf<Any?>(kind))
            return
        }
        Analytics.track("unplayable", kind)
        // The resume fraction is position divided by duration, clamped to 0..1; for example, 30000
        // of 120000 gives 0.25. With no duration but a positive position, the snapshot's fraction
        // is reused; otherwise the fraction is 0.
        val carriedFraction = if (duration > 0L) {
            (position.toFloat() / duration).coerceIn(0f, 1f)
        } else if (position > 0L) snapshot.fraction else 0f
        // Playback restarts from the advanced queue, carrying over the position and the derived
        // fraction.
        startPlayback(playbackState, playerState, isRefreshing, context, errorState, progressSync, seenMagnets,
            sourceFilter, mediaPlayer, scope, refreshedStore, networkPolicy, cachedTorrent, resultState,
            pendingMessage, retryState, statusState, selectionState, analytics, notifier, torrentClient, logState,
            catalog, progressState, next, position, carriedFraction, false)
    }

    /** Makes [magnet] the current item's source when it is one of that item's other sources,
     *  drops it from those sources and continues playback at [position]. */
    fun onSourceSwitched(magnet: Magnet, position: Long, duration: Long) {
        val queue = snapshot.queue
        val items = queue.items
        // items must be non-empty, because coerceIn rejects an empty range; a stale index is
        // pulled back inside the list.
        val index = queue.index.coerceIn(items.indices)
        val current = items[index]
        // Choosing the hash that is already playing, or a hash that is not among the item's
        // sources, yields null, and nothing restarts.
        val newQueue = if (current.magnet.infoHash() != magnet.infoHash()) {
            val match = current.sources().firstOrNull { it.infoHash() == magnet.infoHash() }
            if (match != null) {
                val remaining = current.sources().filter { it.infoHash() != magnet.infoHash() }
                // Only a copy of the list is changed, so the snapshot's queue is never mutated.
                val updated = ArrayList(items)
                updated[index] = current.copy(magnet = match, alternatives = remaining, pinned = true)
                queue.copy(items = updated)
            } else {
                null
            }
        } else {
            null
        }
        if (newQueue != null) {
            // Unlike onUnplayable, there is no fallback to the snapshot's fraction: an unknown
            // duration gives fraction 0, while the position is still passed.
            val carriedFraction = if (duration > 0L) {
                (position.toFloat() / duration).coerceIn(0f, 1f)
            } else 0f
            startPlayback(playbackState, playerState, isRefreshing, context, errorState, progressSync, seenMagnets,
                sourceFilter, mediaPlayer, scope, refreshedStore, networkPolicy, cachedTorrent, resultState,
                pendingMessage, retryState, statusState, selectionState, analytics, notifier, torrentClient, logState,
                catalog, progressState, newQueue, position, carriedFraction, false)
        }
    }
}
