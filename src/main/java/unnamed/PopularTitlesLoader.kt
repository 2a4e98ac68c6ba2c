/*
 * Fills the popular-titles state with page 1 on the first call and then hands later pages to a
 * paging observer on the list state.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal suspend fun loadPopularTitles(
    state: CatalogState,
    catalog: CatalogClient,
    query: String,
    includeAdult: Boolean,
    requestPage: Int,
) {
    // Page 1 is fetched only while loaded is false; items sharing an id keep only their first
    // occurrence.
    if (!state.loaded.value) {
        val firstPage = catalog.discoverTitles(
            playable = false,
            providerId = requestPage,
            limit = null,
            kind = query,
            page = 1,
            sort = "popular",
            genreId = null,
            yearMin = null,
            yearMax = null,
            minRating = null,
            anime = null,
            kids = includeAdult,
            dorama = null,
        )
        // A failed first fetch marks the state offline, but loaded is still set below, so page 1
        // is not refetched.
        state.offline.value = firstPage.failed
        state.itemsState.value = firstPage.items
            .distinctBy { it.id }
        state.total.intValue = firstPage.total
        // The next page to request is 2, since page 1 is already in items.
        state.pager.intValue = 2
        state.loaded.value = true
    }
    observePaging(
        state.listState,
        { state.items().size < state.total.intValue },
        { !state.loaded.value },
    ) {
        PopularTitlesPageLoader(state, catalog, query, includeAdult, requestPage).load()
    }
}
