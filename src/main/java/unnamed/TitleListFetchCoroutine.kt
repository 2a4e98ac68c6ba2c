/*
 * Builds the catalog titles URL from the filter arguments, fetches its text and decodes it as a
 * TitleListResponse using the client's json. Page, per_page and sort are always sent, and each
 * other filter is added only when set. Any failure in fetching or decoding, except cancellation,
 * returns a default TitleListResponse().
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.TitleListResponse
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun CatalogClient.fetchTitleList(
        page: Int,
        perPage: Int,
        sort: String,
        kind: String?,
        query: String?,
        onlyPlayable: Boolean,
        genreId: Int?,
        yearMin: Int?,
        yearMax: Int?,
        minRating: Double?,
        anime: Boolean?,
        director: String?,
        cast: String?,
        kids: Boolean,
        dorama: Boolean?
    ): TitleListResponse {
        // toHttpUrl runs outside runCatching, so a malformed baseUrl throws
        // IllegalArgumentException to the caller instead of falling back to the default.
        val url = "$baseUrl/api/v1/catalog/titles".toHttpUrl().newBuilder().apply {
                addQueryParameter("page", page.toString())
                addQueryParameter("per_page", perPage.toString())
                addQueryParameter("sort", sort)

                if (kind != null) {
                    addQueryParameter("kind", kind)
                }
                
                // Null or blank text such as "  " sends no q; director and cast follow the same
                // rule.
                if (query != null) {
                    query.takeIf { query.isNotBlank() }?.let {
                        addQueryParameter("q", it)
                    }
                }

                // only_playable and kids are sent only as true and never as false, while anime and
                // dorama send true or false whenever they are non-null.
                if (onlyPlayable) {
                    addQueryParameter("only_playable", "true")
                }

                genreId?.let {
                    addQueryParameter("genre_id", it.toString())
                }

                yearMin?.let {
                    addQueryParameter("year_min", it.toString())
                }

                yearMax?.let {
                    addQueryParameter("year_max", it.toString())
                }

                // Doubles use Kotlin's toString, so 7.5 is sent as 7.5 and 7.0 as 7.0.
                minRating?.let {
                    addQueryParameter("min_rating", it.toString())
                }

                anime?.let {
                    addQueryParameter("anime", it.toString())
                }

                director?.let {
                    it.takeIf { director.isNotBlank() }?.let { d ->
                        addQueryParameter("director", d)
                    }
                }

                cast?.let {
                    it.takeIf { cast.isNotBlank() }?.let { c ->
                        addQueryParameter("cast", c)
                    }
                }

                if (kids) {
                    addQueryParameter("kids", "true")
                }

                dorama?.let {
                    addQueryParameter("dorama", it.toString())
                }
        }.build().toString()

        val result = runCatching {
            val responseText = fetchText(url)
            json.decodeFromString(wireSerializer<TitleListResponse>(), responseText)
        }

        // Cancellation is rethrown so the coroutine stops instead of receiving the default
        // response.
        result.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            error.message
        }

        return result.getOrDefault(TitleListResponse())
    }
