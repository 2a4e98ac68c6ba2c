package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import kotlinx.serialization.decodeFromString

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
        val builder = aF()
        builder.d(null, "${baseUrl()}/api/v1/catalog/titles")
        // Parameters are appended in this order, and a null filter leaves its parameter out
        // entirely.
        val url = builder.b().f().apply {
                a("page", page.toString())
                a("per_page", perPage.toString())
                a("sort", sort)

                if (kind != null) {
                    a("kind", kind)
                }
                
                // A blank query is omitted, and so are a blank director and a blank cast.
                if (query != null) {
                    query.takeIf { query.isNotBlank() }?.let {
                        a("q", it)
                    }
                }

                // onlyPlayable and kids are sent only when true, while anime and dorama send
                // "true" or "false" whenever they are set.
                if (onlyPlayable) {
                    a("only_playable", "true")
                }

                genreId?.let {
                    a("genre_id", it.toString())
                }

                yearMin?.let {
                    a("year_min", it.toString())
                }

                yearMax?.let {
                    a("year_max", it.toString())
                }

                // Formatted with Double.toString, so 7.0 is sent as "7.0" and 7.5 as "7.5".
                minRating?.let {
                    a("min_rating", it.toString())
                }

                anime?.let {
                    a("anime", it.toString())
                }

                director?.let {
                    it.takeIf { director.isNotBlank() }?.let { d ->
                        a("director", d)
                    }
                }

                cast?.let {
                    it.takeIf { cast.isNotBlank() }?.let { c ->
                        a("cast", c)
                    }
                }

                if (kids) {
                    a("kids", "true")
                }

                dorama?.let {
                    a("dorama", it.toString())
                }
        }.b().h

        // A network or decoding failure falls back to a default TitleListResponse(), so callers
        // get the same result for a failure as for a default page.
        val result = runCatching {
            val responseText = sendWithClient(url)
            json.decodeFromString<TitleListResponse>(responseText)
        }

        result.exceptionOrNull()?.let { error ->
            error.message
        }

        return result.getOrDefault(TitleListResponse())
    }
