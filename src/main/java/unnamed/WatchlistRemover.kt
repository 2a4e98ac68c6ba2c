package unnamed

import com.norlemex.tv.catalog.CatalogClient

class WatchlistRemover(private val client: CatalogClient, private val titleId: Long) {
    /**
     * Any Throwable, including cancellation, yields false instead of propagating.
     */
    suspend fun run() = try {
        val builder = RequestBuilder()
        builder.parse(null, "${client.getBaseUrl()}/api/v1/me/watchlist/$titleId")
        client.sendRequest("DELETE", builder.build().newBuilder().build().url)
        true
    } catch (e: Throwable) {
        e.message
        false
    }
}
