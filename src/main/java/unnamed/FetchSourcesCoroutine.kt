/*
 * Queries the sources endpoint of one catalog title and turns the decoded SourcesResponse into a
 * list of Magnet values. Each filter becomes a query parameter only when set, the request goes
 * through slowHttp, and any failure other than cancellation gives an empty list.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.SourcesResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

suspend fun CatalogClient.fetchSources(
    titleId: Long,
    quality: Int?,
    includeDead: Boolean,
    season: Int?,
    episode: Int?,
    refresh: Boolean,
    limit: Int,
): List<Magnet> {
    val base = baseUrl + "/api/v1/catalog/titles/$titleId/sources"
    val req = base.toHttpUrl()
        .newBuilder().apply {
            quality?.let { addQueryParameter("quality", it.toString()) }
            if (includeDead) addQueryParameter("include_dead", "true")
            season?.let { addQueryParameter("season", it.toString()) }
            episode?.let { addQueryParameter("episode", it.toString()) }
            if (refresh) addQueryParameter("refresh", "true")
            // The limit is sent only when it differs from 5, e.g. limit 5 adds nothing while 20
            // adds limit=20.
            if (limit != 5) addQueryParameter("limit", limit.toString())
        }
        .build()
        .toString()
    // Network and decoding errors are captured here rather than thrown; each source gets its
    // position in the response as the index passed to toMagnet.
    val result = runCatching {
        val json = fetchText(req, client = slowHttp)
        this.json
            .decodeFromString(wireSerializer<SourcesResponse>(), json)
            .sources
            .mapIndexed { i, s -> s.toMagnet(i) }
    }
    result.exceptionOrNull()?.let {
        // Cancellation is rethrown so a cancelled caller stops instead of quietly receiving an
        // empty list.
        if (it is CancellationException) throw it
        it.message
        // 402 means the account needs payment before sources are served.
        if (it is ExpectedException && it.code == 402) {
            AuthRefresher.onPaymentRequired()
        }
    }
    return result.getOrDefault(emptyList())
}
