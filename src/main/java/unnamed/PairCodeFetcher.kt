package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.PairCodeResponse
import kotlinx.serialization.decodeFromString
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

class PairCodeFetcher(private val client: CatalogClient) {
    // Returns null when the request or the decoding fails.
    suspend fun fetch(): PairCodeResponse? {
        // runCatching catches every Throwable; cancellation is rethrown so a cancelled caller
        // receives the exception instead of null.
        return runCatching {
            val json = client.json
            val url = client.baseUrl + "/api/v1/me/pair-code"
            val target = url.toHttpUrl().newBuilder().build().toString()
            val body = client.executeRequest("POST", target, "{}")
            json.decodeFromString<PairCodeResponse>(body)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
