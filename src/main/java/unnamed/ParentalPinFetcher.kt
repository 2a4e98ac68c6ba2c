/*
 * Builds the endpoint URL from the client's base URL by parsing it with OkHttp, fetches the
 * response body as text, and decodes it into a ParentalPinStatus with the client's JSON instance.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ParentalPinStatus
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Fetches the account's parental PIN status from the catalog API.
 */
class ParentalPinFetcher(private val catalog: CatalogClient) {
    suspend fun fetch(): ParentalPinStatus {
        val json = catalog.json
        // toHttpUrl throws IllegalArgumentException when the combined string is not a valid http
        // or https URL.
        val url = (catalog.baseUrl + "/api/v1/me/parental-pin").toHttpUrl().newBuilder().build().toString()
        val body = catalog.fetchBody(url)
        return json.decodeFromString(ParentalPinStatus.serializer(), body)
    }
}
