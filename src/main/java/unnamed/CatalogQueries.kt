package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import com.norlemex.tv.catalog.TitleSummary

/** Titles per page of the catalog grid (a setting: tests page through a small catalog with less). */
@JvmField
var catalogPageSize = 20

/**
 * The catalog screen's options: [enabled] lets it load the filters' facets (off while the screen
 * is hidden).
 */
class SubtitleSettings2(@JvmField val enabled: Boolean)

/**
 * One page of the catalog grid for the tab, search text and filters in [state]. A provider filter
 * asks the discover endpoint (which has no text search); everything else asks the titles
 * endpoint. A failed request gives a response whose failed flag is set.
 */
suspend fun loadTitlePage(catalog: CatalogClient, state: CatalogUiState, query: String, page: Int): TitleListResponse {
    val kind = state.getTabState().type
    val sort = SortOrderValue.entries[state.pageSize.intValue].apiName
    val provider = state.providerId.value as Int?
    val yearFrom = state.getSelectedCount()
    val yearTo = state.yearTo.value as Int?
    return if (provider != null && query.isBlank()) {
        catalog.discoverTitles(
            playable = false, providerId = provider, limit = catalogPageSize, kind = kind ?: "movie", page = page,
            sort = sort, genreId = state.getSelectedIndex(), yearMin = yearFrom, yearMax = yearTo,
            minRating = state.getRating(), anime = null, kids = false, dorama = null,
        )
    } else {
        catalog.fetchTitleList(
            page = page, perPage = catalogPageSize, sort = sort, kind = kind, query = query.trim().ifEmpty { null },
            onlyPlayable = false, genreId = state.getSelectedIndex(), yearMin = yearFrom, yearMax = yearTo,
            minRating = state.getRating(), anime = null, director = null, cast = null, kids = false, dorama = null,
        )
    }
}

/**
 * Loads the first page for the current tab, text and filters: the grid starts over with it,
 * pageIndex takes the server's total and the next page to ask for is 2.
 */
suspend fun applyCatalogFilter(catalog: CatalogClient, state: CatalogUiState) {
    state.loadingFlag.value = true
    try {
        val response = loadTitlePage(catalog, state, state.getSearchText(), 1)
        state.failed.value = response.failed
        state.setFilterList(response.items.distinctBy { it.id })
        state.setPageIndex(response.total)
        state.pageSizeState.intValue = 2
    } finally {
        state.loadingFlag.value = false
    }
}

/** What a page request depends on, with the shown list's size: a change drops a page in flight. */
fun summaryFields(state: CatalogUiState): List<Any?> = listOf(
    state.getTabState(), state.getSearchText(), state.getSelectedIndex(), state.getSelectedCount(),
    state.yearTo.value, state.getRating(), state.pageSize.intValue, state.providerId.value,
    (state.getFilterList() as List<TitleSummary>).size,
)
