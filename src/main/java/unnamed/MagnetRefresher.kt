/*
 * Sends one search for a magnet's hash and peer id through the catalog client.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

class MagnetRefresher(
    private val api: CatalogClient,
    private val magnet: Magnet,
    private val timeoutMs: Long,
) {
    suspend fun run() {
        // Timeouts above Int.MAX_VALUE are capped to it, so narrowing never wraps negative.
        api.submitSearch(
            hash = magnet.hash,
            null,
            peerId = magnet.peerId,
            connectTimeoutMs = timeoutMs.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        )
    }
}
