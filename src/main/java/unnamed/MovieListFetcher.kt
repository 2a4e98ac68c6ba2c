package unnamed

import com.norlemex.tv.catalog.CatalogClient

class MovieListFetcher(private val year: Int, private val client: CatalogClient, private val useYearFilter: Boolean) {
    /**
     * With the year filter, this asks for free titles from the previous and current year.
     * Otherwise it asks for now-playing titles.
     */
    suspend fun fetch() = if (useYearFilter) client.queryCatalog(
        "movie",
        category = "year",
        yearMin = year - 1,
        yearMax = year,
        freeOnly = true,
        noCache = true,
        pageSize = 40,
    ).titles else client.queryCatalog("movie", category = "now_playing", noCache = true, pageSize = 40).titles
}
