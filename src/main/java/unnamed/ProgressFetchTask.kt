/*
 * Fetches the user's progress list from the catalog's /api/v1/me/progress endpoint and decodes it
 * with the catalog's Json. The query gets since and include_finished only when set, plus a fixed
 * limit of 200. For example, since "abc" with includeFinished false gives
 * ".../api/v1/me/progress?since=abc&limit=200".
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ProgressListResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

class ProgressFetchTask(private val catalog: CatalogClient, private val since: String?, private val includeFinished: Boolean) {
    suspend operator fun invoke(): ProgressListResponse? {
        val fullUrl = "${this.catalog.baseUrl}/api/v1/me/progress"
        // toHttpUrl throws IllegalArgumentException for a malformed baseUrl, and this happens
        // outside runCatching.
        val builderFull = fullUrl.toHttpUrl()
        val urlBuilder = builderFull.newBuilder()
        val since = this.since
        if (since != null) {
            urlBuilder.addQueryParameter("since", since)
        }
        if (this.includeFinished) {
            urlBuilder.addQueryParameter("include_finished", "true")
        }
        urlBuilder.addQueryParameter("limit", "200")
        val finalUrl = urlBuilder.build().toString()
        // A failed fetch or decode yields null. CancellationException is rethrown so that
        // coroutine cancellation still propagates.
        return runCatching {
            this.catalog.json.decodeFromString(
                ProgressListResponse.serializer(),
                this.catalog.fetchText(finalUrl)
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}

/** The fetch as a block for withContext, in the decompiled call's form. */
fun ProgressFetchTask(catalog: CatalogClient, since: String?, includeFinished: Boolean, continuation: Any?):
    suspend CoroutineScope.() -> ProgressListResponse? = { ProgressFetchTask(catalog, since, includeFinished).invoke() }
