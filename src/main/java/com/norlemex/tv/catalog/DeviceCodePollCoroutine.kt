package com.norlemex.tv.catalog

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Returns null when anything other than cancellation fails, so callers cannot tell a failed request from an unreadable
 * reply.
 */
suspend fun CatalogClient.pollDeviceCode(deviceCode: String): DevicePollResponse? {
    return runCatching {
        val url = "$baseUrl/api/v1/me/device-code/poll".toHttpUrl().newBuilder().build().toString()
        val body = json.encodeToString(wireSerializer<DevicePollRequest>(), DevicePollRequest(deviceCode))
        val raw = executeRequest("POST", url, body)
        json.decodeFromString(wireSerializer<DevicePollResponse>(), raw)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
