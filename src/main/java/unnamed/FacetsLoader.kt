package unnamed

import com.norlemex.tv.catalog.Facets
import okhttp3.HttpUrl.Companion.toHttpUrl

class FacetsLoader(
    private val catalog: com.norlemex.tv.catalog.CatalogClient,
    private val kind: String?,
) {
    suspend operator fun invoke(): com.norlemex.tv.catalog.Facets {
        val url = (catalog.baseUrl + "/api/v1/catalog/facets").toHttpUrl().newBuilder()
        // Without a kind, the facets are requested unfiltered.
        if (kind != null) url.addQueryParameter("kind", kind)
        val address = url.build().toString()
        // Any failure in fetching or decoding is passed on to the caller.
        val result = runCatching {
            val json = catalog.json
            json.decodeFromString(Facets.serializer(), catalog.fetchText(address))
        }.getOrThrow()
        return result
    }
}
