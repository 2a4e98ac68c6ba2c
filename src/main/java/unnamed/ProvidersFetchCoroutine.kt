package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.StreamingProvider

suspend fun CatalogClient.fetchProviders(): List<StreamingProvider> {
        val request = UrlPaths.join(baseUrl, "/api/v1/catalog/providers")
        val parser = UrlBuilder()
        parser.parse(null, request)
        val url = parser.build().newBuilder().build().text
        val result = runCatching {
            val format = json
            val body = fetchText(url)
            format.parse(body, ListOfSerializer(StreamingProvider.serializer())) as List<StreamingProvider>
        }
        result.exceptionOrNull()?.message
        // Any fetch or parse failure yields an empty list instead of an exception.
        return result.getOrElse { emptyList() }
    }
