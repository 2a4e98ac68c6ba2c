/*
 * Fetches filtered sources for a queue entry's item, season and episode, passing isEnabled from
 * the queue's current snapshot.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogRepository

internal suspend fun fetchQueueEntrySources(
    entry: QueueEntry,
    catalog: CatalogRepository,
    store: SourceStore,
    settings: PlaybackQueue
): Any? {
    return fetchFilteredSourcesWithDefaults(
        catalog, store, entry.itemId, entry.season, entry.episode, false, 0,
        settings.snapshot().isEnabled
    )
}
