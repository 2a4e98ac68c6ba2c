package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import okhttp3.HttpUrl.Companion.toHttpUrl

class PeopleTitlesFetcher(
    private val catalog: CatalogClient,
    private val name: String,
    private val page: Int,
    private val kids: Boolean,
) {
    suspend fun fetch(): TitleListResponse {
        // toHttpUrl throws on an invalid base URL. This happens outside runCatching, so the
        // exception reaches the caller.
        val url =
            ComposerUtils
                .concat(catalog.baseUrl, "/api/v1/catalog/people/titles")
                .toHttpUrl()
                .newBuilder()
                .apply {
                    addQueryParameter("name", name)
                    addQueryParameter("page", page.toString())
                    // When kids is false, the parameter is omitted rather than sent as "false".
                    if (kids) {
                        addQueryParameter("kids", "true")
                    }
                }.build()
                .toString()
        // Any failure in sending or decoding yields an empty TitleListResponse instead of an
        // exception.
        return runCatching {
            catalog.json.decode(
                catalog.sendWithClient(url),
                TitleListResponse.serializer(),
            )
        }.getOrElse {
            it.message
            TitleListResponse()
        }
    }
}
