package unnamed

import com.norlemex.tv.catalog.CatalogClient

class MovieListFetcher(private val year: Int, private val client: CatalogClient, private val useYearFilter: Boolean) {
    /**
     * With the year filter, this asks for playable titles from the previous and current year.
     * Otherwise it asks for the newest titles of any year.
     */
    suspend fun fetch() = if (useYearFilter) client.discoverTitles(
        playable = true, providerId = null, limit = 40, kind = "movie", page = 1, sort = "recent",
        genreId = null, yearMin = year - 1, yearMax = year, minRating = null,
        anime = null, kids = false, dorama = null,
    ).items else client.discoverTitles(
        playable = false, providerId = null, limit = 40, kind = "movie", page = 1, sort = "recent",
        genreId = null, yearMin = null, yearMax = null, minRating = null,
        anime = null, kids = false, dorama = null,
    ).items
}
