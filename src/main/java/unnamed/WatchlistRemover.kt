/*
 * Sends a DELETE for the title's watchlist entry under the client's base URL. It returns true when
 * the request returns and false when anything throws.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import okhttp3.HttpUrl.Companion.toHttpUrl

class WatchlistRemover(private val client: CatalogClient, private val titleId: Long) {
    suspend fun run() = try {
        val builder = "${client.baseUrl}/api/v1/me/watchlist/$titleId".toHttpUrl()
        client.executeRequest("DELETE", builder.newBuilder().build().toString())
        true
    } catch (e: Throwable) {
        e.message
        false
    }
}
