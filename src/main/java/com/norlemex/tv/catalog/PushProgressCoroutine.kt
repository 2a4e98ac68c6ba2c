/*
 * Uploads a list of progress items with a PUT and returns the decoded ProgressPutResponse, or null
 * if the request or decoding fails.
 */
package com.norlemex.tv.catalog

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun CatalogClient.pushProgress(items: List<ProgressWire>): ProgressPutResponse? {
    // runCatching would also catch coroutine cancellation, so CancellationException is thrown
    // again and only other failures become null.
    return runCatching {
        val url = "$baseUrl/api/v1/me/progress".toHttpUrl().newBuilder().build().toString()
        val body = json.encodeToString(wireSerializer<ProgressPutRequest>(), ProgressPutRequest(items))
        val raw = executeRequest("PUT", url, body)
        json.decodeFromString(wireSerializer<ProgressPutResponse>(), raw)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
