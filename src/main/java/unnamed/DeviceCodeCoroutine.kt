package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.DeviceCodeResponse

/**
 * Any exception from building, sending or decoding yields null instead of propagating.
 */
suspend fun CatalogClient.fetchDeviceCode(): DeviceCodeResponse? = runCatching {
    val codec = json
    val builder = UrlBuilder()
    builder.parse(null, "$baseUrl/api/v1/me/device-code")
    val url = builder.build().newBuilder().build().url
    // An empty JSON object is the request body.
    val body = send("POST", url, "{}")
    codec.decode(body, DeviceCodeResponse.serializer())
}.onFailure { e ->
    e.message
}.getOrNull()
