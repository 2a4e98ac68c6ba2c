package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.norlemex.tv.catalog.TitleSummary

/**
 * One paged title list (a provider or person page, per media type): the titles loaded so far,
 * the next page to ask for, the server's total, and whether the first page came back.
 */
class CatalogState : FocusMemory() {
    @JvmField val itemsState: MutableState<List<TitleSummary>> = mutableStateOf(emptyList())
    @JvmField val pager: MutableIntState = mutableIntStateOf(1)
    @JvmField val total: MutableIntState = mutableIntStateOf(0)
    @JvmField val loaded: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val offline: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val listState: LazyGridState = LazyGridState()

    fun items(): List<TitleSummary> = itemsState.value
}

/** The home screen's tabs; [type] is the catalog kind a tab lists, null for the shelves. */
enum class TabSelection(@JvmField val type: String?) {
    HOME(null),
    MOVIES("movie"),
    SERIES("tv"),
}

/** Sort orders of the catalog grid, as the API names them. */
enum class SortOrderValue(@JvmField val apiName: String) {
    POPULAR("popular"),
    RECENT("recent"),
    RATING("rating"),
    YEAR("year"),
    TITLE("title"),
}

/** What loading one more page did to a list. */
enum class RefreshResult { GREW, NOTHING_NEW, FAILED }

/** Spans of the catalog grids' cells. */
object GridSpans {
    /** A cell as wide as the whole line, for headers and the loading cell. */
    @JvmField
    val fullLine: (LazyGridItemSpanScope) -> GridItemSpan = { GridItemSpan(it.maxLineSpan) }
}

/**
 * Loads the next page whenever the last visible cell of [grid] comes within 12 of the end, while
 * [hasMore] holds and nothing is loading.
 */
suspend fun observePaging(
    grid: LazyGridState,
    hasMore: () -> Boolean,
    busy: () -> Boolean,
    loadNext: suspend () -> Any?,
) {
    snapshotFlow {
        val info = grid.layoutInfo
        (info.visibleItemsInfo.lastOrNull()?.index ?: -1) to info.totalItemsCount
    }.collect { (last, count) ->
        if (count > 0 && last >= count - 12 && hasMore() && !busy()) loadNext()
    }
}
