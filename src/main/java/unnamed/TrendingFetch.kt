package unnamed

import com.norlemex.tv.catalog.CatalogClient

/**
 * Trending catalog query with dedupe, limited to items with at least 40 snatches.
 */
class TrendingFetch(

    private val client: CatalogClient,
    private val query: String,
    private val includeWatched: Boolean?,
    private val includeSubs: Boolean?,
    private val safeOnly: Boolean,
) {
    suspend fun run() =
        client.queryCatalog(
            query = query,
            sort = "trending",
            minSnatches = 40,
            includeWatched = includeWatched,
            includeSubs = includeSubs,
            safeOnly = safeOnly,
            dedupe = true,
        ).items
}
