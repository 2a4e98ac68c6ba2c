/*
 * Fetches the catalog's genre-picks endpoint and decodes the response text as a JSON list of
 * GenrePick. Any failure other than coroutine cancellation is turned into a null result instead of
 * being thrown.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

class GenrePicksLoader(
    private val catalog: CatalogClient
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<GenrePick>? {
        return try {
            val json = catalog.json
            val url = "${catalog.baseUrl}/api/v1/catalog/genre-picks"
                .toHttpUrl().newBuilder().build().toString()
            val text = catalog.fetchText(url)
            json.decodeFromString(ListSerializer(com.norlemex.tv.catalog.wireSerializer<GenrePick>()), text)
        } catch (error: Throwable) {
            // Cancellation is rethrown so that the calling coroutine still stops. Network, URL and
            // decoding errors all end up as a null result.
            if (error is CancellationException) throw error
            error.message
            null
        }
    }
}
