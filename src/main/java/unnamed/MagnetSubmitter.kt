/*
 * Sends a magnet's URI to the catalog as a search query with background resolution turned off,
 * passing the magnet's file index as the limit and forwarding the optional name.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

class MagnetSubmitter(
    private val catalog: CatalogClient,
    private val magnet: Magnet,
    private val magnetName: String?,
) {
    suspend fun submit() {
        catalog.submitSearch(
            query = magnet.uri,
            backgroundResolve = false,
            limit = magnet.fileIndex,
            magnetName = magnetName,
        )
    }
}
