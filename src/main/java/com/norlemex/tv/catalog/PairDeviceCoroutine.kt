package com.norlemex.tv.catalog

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Returns null on any failure, whether a bad URL, a failed request or an undecodable reply.
 */
suspend fun CatalogClient.pairDevice(code: String): PairResponse? {
    return runCatching {
        val url = "$baseUrl/api/v1/me/pair".toHttpUrl().newBuilder().build().toString()
        val body = json.encodeToString(wireSerializer<PairRequest>(), PairRequest(code))
        val raw = executeRequest("POST", url, body)
        json.decodeFromString(wireSerializer<PairResponse>(), raw)
    }.getOrNull()
}
