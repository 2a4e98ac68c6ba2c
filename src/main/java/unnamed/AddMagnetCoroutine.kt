/*
 * Fetches filtered sources for a magnet item's query, category, order and locale. When a magnet is
 * given, it also passes along the file index parsed from that magnet.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

internal class AddMagnetCoroutine(
    private val params: MagnetItem,
    private val magnet: Magnet?,
    private val catalog: CatalogClient,
    private val callback: RefusedMagnetStore,
) {
    suspend fun run(): Any? {
        // Stays null when no magnet was supplied, so the fetch runs without a file index.
        val recentPair = magnet?.let { MagnetMetadata.parse(it).fileIndex }
        return MainScreenHelpers.fetchFilteredSources(
            catalog,
            callback,
            params.query,
            params.category,
            params.order,
            true,
            12,
            recentPair,
            params.locale,
        )
    }
}
