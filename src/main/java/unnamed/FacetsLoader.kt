/*
 * Builds the facets URL from the client's base URL and adds a kind query parameter only when kind
 * is non-null. It then fetches the text and decodes it as Facets. Any failure other than
 * cancellation returns null.
 */
package unnamed

import com.norlemex.tv.catalog.Facets
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrl

class FacetsLoader(
    private val catalog: com.norlemex.tv.catalog.CatalogClient,
    private val kind: String?,
) {
    suspend operator fun invoke(): com.norlemex.tv.catalog.Facets? {
        val url = (catalog.baseUrl + "/api/v1/catalog/facets").toHttpUrl().newBuilder()
        if (kind != null) url.addQueryParameter("kind", kind)
        val address = url.build().toString()
        // Any failure in fetching or decoding yields null; cancellation is passed on.
        val result = runCatching {
            val json = catalog.json
            json.decodeFromString(Facets.serializer(), catalog.fetchText(address))
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        return result
    }
}
