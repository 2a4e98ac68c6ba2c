/*
 * Asks the catalog client for the first page sorted by trending, passing the anime, dorama and
 * kids flags through and leaving every other filter null.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

/**
 * Trending catalog query for one kind, 40 titles at most.
 */
class TrendingFetch(

    private val client: CatalogClient,
    private val kind: String,
    private val anime: Boolean?,
    private val dorama: Boolean?,
    private val kids: Boolean,
) {
    /**
     * Returns just the items list, discarding the rest of the response.
     */
    suspend fun run() =
        client.discoverTitles(
            playable = false,
            providerId = null,
            limit = 40,
            kind = kind,
            page = 1,
            sort = "trending",
            genreId = null,
            yearMin = null,
            yearMax = null,
            minRating = null,
            anime = anime,
            kids = kids,
            dorama = dorama,
        ).items
}
