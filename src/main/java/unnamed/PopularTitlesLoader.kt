package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal suspend fun loadPopularTitles(
    state: CatalogState,
    catalog: CatalogClient,
    query: String,
    includeAdult: Boolean,
    requestPage: Int,
) {
    // Page 1 is fetched only while loading is false; items sharing a titleId keep only their first
    // occurrence.
    if (!state.loading.value) {
        val firstPage = catalog.queryCatalog(
            query = query,
            page = 1,
            sort = "popular",
            includeAdult = includeAdult,
            requestPage = requestPage,
        )
        state.hasMore.value = firstPage.hasNextPage()
        state.items.value = firstPage.items()
            .distinctBy { it.titleId }
        state.totalPages.intValue = firstPage.totalPages()
        state.loading.value = true
    }
    observePaging(
        state.flow,
        { state.hasMore.value },
        { state.loading.value },
    ) {
        loadNextPopularPage(state, catalog, query, includeAdult, requestPage)
    }
}
