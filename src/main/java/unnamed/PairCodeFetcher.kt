package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.PairCodeResponse

class PairCodeFetcher(private val client: CatalogClient) {
    // Returns null when the request or the decoding fails.
    suspend fun fetch(): PairCodeResponse? {
        // runCatching catches every Throwable, including cancellation, so a cancelled caller also
        // receives null instead of an exception.
        return runCatching {
            val json = client.getJson()
            val url = client.getBaseUrl() + "/api/v1/me/pair-code"
            val builder = RequestBuilder()
            builder.parse(null, url)
            val target = builder.build().newBuilder().build().url
            val body = client.sendRequest("POST", target, "{}")
            json.decode(body, PairCodeResponse.serializer())
        }.onFailure { it.message }.getOrNull()
    }
}
