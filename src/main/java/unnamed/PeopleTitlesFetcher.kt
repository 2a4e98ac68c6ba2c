/*
 * Fetches one page of a person's titles from the catalog API by name and decodes the JSON body
 * into a TitleListResponse. OkHttp's HttpUrl builder percent-encodes the query values. Any failure
 * during fetching or decoding, other than cancellation, yields an empty default response instead
 * of an exception.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import kotlinx.serialization.KSerializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

class PeopleTitlesFetcher(
    private val catalog: CatalogClient,
    private val name: String,
    private val page: Int,
    private val kids: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): TitleListResponse {
        // URL building sits outside runCatching, so a malformed base URL throws here instead of
        // producing an empty response.
        val url =
            (catalog.baseUrl + "/api/v1/catalog/people/titles")
                .toHttpUrl()
                .newBuilder()
                .apply {
                    addQueryParameter("name", name)
                    addQueryParameter("page", page.toString())
                    // The kids parameter is sent only when true; false leaves it out entirely
                    // rather than sending kids=false.
                    if (kids) {
                        addQueryParameter("kids", "true")
                    }
                }.build()
                .toString()
        return runCatching {
            catalog.json.decodeFromString(
                com.norlemex.tv.catalog.wireSerializer<TitleListResponse>(),
                catalog.fetchText(url),
            )
        }.getOrElse {
            // Cancellation is rethrown so that coroutine cancellation still propagates through the
            // runCatching.
            if (it is CancellationException) throw it
            it.message
            TitleListResponse()
        }
    }
}
