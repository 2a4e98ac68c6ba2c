/*
 * Loads the next page of popular titles into CatalogState. pager holds the page to request,
 * itemsState accumulates titles with duplicate ids dropped, and total records a count. The result
 * tells the caller whether the list grew, nothing new arrived, or the request failed. page is sent
 * as providerId and includeAdult as kids.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal class PopularTitlesPageLoader(
    private val state: CatalogState,
    private val catalog: CatalogClient,
    private val filter: String,
    private val includeAdult: Boolean,
    private val page: Int
) {
    suspend fun load(): RefreshResult {

        // Stop paging once 500 pages have been loaded.
        if (state.pager.intValue > 500) {
            state.total.intValue = state.items().size
            return RefreshResult.NOTHING_NEW
        }
        val pager = state.pager
        val response = catalog.discoverTitles(
            playable = false,
            providerId = page,
            limit = null,
            kind = filter,
            page = pager.intValue,
            sort = "popular",
            genreId = null,
            yearMin = null,
            yearMax = null,
            minRating = null,
            anime = null,
            kids = includeAdult,
            dorama = null,
        )

        return when {
            response.failed -> RefreshResult.FAILED
            response.items.isEmpty() -> {
                state.total.intValue = state.items().size
                RefreshResult.NOTHING_NEW
            }
            else -> {
                // The counter advances even when every returned item is a duplicate, so the next
                // call asks for a later page.
                state.pager.intValue = this.state.pager.intValue + 1
                val fresh = response.items.filterNot { summary ->
                    this.state.items().any { it.id == summary.id }
                }
                this.state.itemsState.value = this.state.items() + fresh
                this.state.total.intValue = response.total
                if (fresh.isEmpty()) RefreshResult.NOTHING_NEW else RefreshResult.GREW
            }
        }
    }
}
