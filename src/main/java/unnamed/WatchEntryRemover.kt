/*
 * Submits a watch entry by passing it unchanged to pushEntry.
 */
package unnamed

import com.norlemex.tv.catalog.WatchEntry

internal suspend fun WatchlistSync.submitEntry(entry: WatchEntry) {
    pushEntry(entry)
}
