/*
 * POSTs an empty JSON object to the device-code endpoint and decodes the reply into a
 * DeviceCodeResponse.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.DeviceCodeResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

suspend fun CatalogClient.fetchDeviceCode(): DeviceCodeResponse? = runCatching {
    val codec = json
    val url = "$baseUrl/api/v1/me/device-code".toHttpUrl().newBuilder().build().toString()
    val body = executeRequest("POST", url, "{}")
    codec.decodeFromString(wireSerializer<DeviceCodeResponse>(), body)
}.onFailure { e ->
    if (e is CancellationException) throw e
    e.message
}.getOrNull()
