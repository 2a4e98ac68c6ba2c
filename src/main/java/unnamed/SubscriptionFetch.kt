package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubscriptionInfo
import kotlinx.serialization.decodeFromString
import okhttp3.HttpUrl.Companion.toHttpUrl

class SubscriptionFetch(
    private val client: CatalogClient,
) : suspend () -> SubscriptionInfo {
    override suspend fun invoke(): SubscriptionInfo {
        val ktor = client.json
        // A fixed path appended to baseUrl; only the built URL is passed to executeRequest.
        val url = client.baseUrl + "/api/v1/me/subscription"
        val request = url.toHttpUrl().newBuilder().build()
        return ktor.decodeFromString<SubscriptionInfo>(client.executeRequest("GET", request.toString()))
    }
}
