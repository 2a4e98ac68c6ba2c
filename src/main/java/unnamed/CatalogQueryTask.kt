/*
 * Passes the client and query to a FetchTorrentFileCoroutine, run through
 * AppHelpers.undispatchedWithContext with DefaultValues.palette as the context.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

class CatalogQueryTask(private val client: CatalogClient, private val query: String) {
    suspend fun run() = AppHelpers.undispatchedWithContext(DefaultValues.palette, FetchTorrentFileCoroutine(null, client, query))
}
