package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubscriptionInfo

class SubscriptionFetch(
    private val client: CatalogClient,
) : suspend () -> SubscriptionInfo {
    override suspend fun invoke(): SubscriptionInfo {
        val ktor = client.json
        // A fixed path appended to baseUrl; only the built request's URL is passed to
        // sendWithClient.
        val url = client.baseUrl + "/api/v1/me/subscription"
        val builder = UrlBuilder()
        builder.parse(null, url)
        val request = builder.build().newBuilder().build()
        return ktor.decode(client.sendWithClient(request.url), SubscriptionInfo.serializer())
    }
}
