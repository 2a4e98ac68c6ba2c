/*
 * Talks to the catalog backend through CatalogClient: one class sends an intro segment as a
 * hand-built JSON body in a POST, and an extension function builds a discover query URL and
 * decodes the text reply into a TitleListResponse. Both wrap their network work in runCatching but
 * rethrow CancellationException, so coroutine cancellation still propagates instead of becoming a
 * normal result.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.TitleListResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

/**
 * Posts an intro marking for a title to the backend under the install id.
 *
 * Returns false when no install id is set or the request fails; errors are swallowed.
 */
class TitleDiscoverCoroutine(
    private val catalog: CatalogClient,
    private val titleId: Long,
    private val marks: IntroSegment,
    private val kind: String,
    private val season: Int?,
) {
    suspend operator fun invoke(): Boolean {
        // ifEmpty with a non-local return leaves the function before any body is built.
        val io = AnalyticsBatcher.installId.ifEmpty { return false }
        // A CancellationException is rethrown from onFailure so the coroutine stops; any other
        // failure becomes false via isSuccess.
        return runCatching {
            val json = buildString {
                append("""{"install_id":"""").append(io).append('"')
                append(""","start_ms":""").append(marks.startMs)
                append(""","end_ms":""").append(marks.endMs)
                append(""","kind":"""").append(kind).append('"')
                // With season = 2 the body ends ,"season":2}; with null the key is left out
                // entirely.
                season?.let { append(""","season":""").append(it) }
                append('}')
            }
            val path = "/api/v1/catalog/titles/$titleId/intro"
            // toHttpUrl throws on a malformed URL, which runCatching turns into false.
            val url = (catalog.baseUrl + path).toHttpUrl().newBuilder().build().toString()
            catalog.executeRequest("POST", url, json)
            true
        }.onFailure { if (it is CancellationException) throw it }.isSuccess
    }
}

/**
 * GET /api/v1/catalog/discover. Все параметры — query.
 * При ошибке возвращается пустой TitleListResponse.
 */
suspend fun CatalogClient.discoverTitles(
    playable: Boolean,
    providerId: Int?,
    limit: Int?,
    kind: String,
    page: Int,
    sort: String,
    genreId: Int?,
    yearMin: Int?,
    yearMax: Int?,
    minRating: Double?,
    anime: Boolean?,
    kids: Boolean,
    dorama: Boolean?,
): TitleListResponse {
    // Nullable parameters are added only when non-null, and playable and kids only when true. For
    // example, kind "movie", page 2 and sort "popular" with every other argument null or false
    // yields ?kind=movie&page=2&sort=popular.
    val url = (baseUrl + "/api/v1/catalog/discover").toHttpUrl().newBuilder().apply {
        if (playable) addQueryParameter("playable", "true")
        providerId?.let { addQueryParameter("provider_id", it.toString()) }
        limit?.let { addQueryParameter("limit", it.toString()) }
        addQueryParameter("kind", kind)
        addQueryParameter("page", page.toString())
        addQueryParameter("sort", sort)
        genreId?.let { addQueryParameter("genre_id", it.toString()) }
        yearMin?.let { addQueryParameter("year_min", it.toString()) }
        yearMax?.let { addQueryParameter("year_max", it.toString()) }
        minRating?.let { addQueryParameter("min_rating", it.toString()) }
        anime?.let { addQueryParameter("anime", it.toString()) }
        if (kids) addQueryParameter("kids", "true")
        dorama?.let { addQueryParameter("dorama", it.toString()) }
    }.build().toString()

    return runCatching {
        val parser = json
        val rawJson = fetchText(url)
        parser.decodeFromString(wireSerializer<TitleListResponse>(), rawJson)
    }.getOrElse {
        // Cancellation is rethrown first; every other failure, including a decode error, falls
        // through to an empty TitleListResponse.
        if (it is CancellationException) throw it
        it.message
        TitleListResponse()
    }
}
