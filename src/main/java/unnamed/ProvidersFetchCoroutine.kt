/*
 * Fetches the catalog's streaming providers by appending the providers path to baseUrl,
 * downloading the body with fetchText and decoding it with the client's json as a list of
 * StreamingProvider. A failure inside runCatching yields an empty list, but a
 * CancellationException is rethrown so that cancelling the calling coroutine still stops it.
 */
package unnamed

import kotlinx.serialization.builtins.ListSerializer
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.StreamingProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

suspend fun CatalogClient.fetchProviders(): List<StreamingProvider> {
        val request = baseUrl + "/api/v1/catalog/providers"
        // The URL is parsed outside runCatching, so a malformed baseUrl makes toHttpUrl throw
        // instead of producing an empty list.
        val url = request.toHttpUrl().newBuilder().build().toString()
        val result = runCatching {
            val format = json
            val body = fetchText(url)
            format.decodeFromString(ListSerializer(wireSerializer<StreamingProvider>()), body)
        }
        result.exceptionOrNull()?.message
        return result.getOrElse { if (it is CancellationException) throw it else emptyList() }
    }
