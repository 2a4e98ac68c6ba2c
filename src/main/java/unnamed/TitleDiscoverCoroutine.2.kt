package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import okhttp3.HttpUrl.Companion.toHttpUrl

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
    val url = (baseUrl + "/api/v1/catalog/discover").toHttpUrl().newBuilder().apply {
        // playable and kids are sent only when true, so false is never sent. anime and dorama are
        // sent as true or false whenever they are non-null.
        if (playable) addQueryParameter("playable", "true")
        providerId?.let { addQueryParameter("provider_id", it.toString()) }
        limit?.let { addQueryParameter("limit", it.toString()) }
        // kind, page and sort are always sent. addQueryParameter encodes the values, so they need
        // no escaping here.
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

    // Both network and decode failures give an empty TitleListResponse. The error message is read
    // and dropped.
    return runCatching {
        val parser = json
        val rawJson = sendWithClient(url)
        parser.decode(rawJson, TitleListResponse.Companion.serializer())
    }.getOrElse {
        it.message
        TitleListResponse()
    }
}
