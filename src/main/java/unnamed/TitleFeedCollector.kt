package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks the emit branch: 0 updates a flag from an animation, 3 loads the catalog grid's
 * next page. (R8 had merged kotlinx.coroutines' own collectors in here as well, for
 * distinctUntilChanged, dropWhile and emitting in another context; the library serves them.)
 */
class TitleFeedCollector(
    val state: Any,
    val source: Any,
    val filter: Any,
    val kind: Int
) : FlowCollector<Any?> {

    // Loads the next page once the shown index comes near the end of the list.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTitlePage(index: Int) {
        val catalog = state as CatalogUiState
        val shown = catalog.getFilterList() as List<TitleSummary>
        // No more pages are fetched once the list holds the server's total (kept in pageIndex).
        if (shown.size >= catalog.pageIndex.intValue) {
            return
        }
        // Only indices within the last 12 items trigger a load: with 40 items, index 28 loads and
        // 27 returns.
        if (index < shown.size - 12) {
            return
        }
        // Snapshot taken before the suspending load, compared after it returns.
        val previous = summaryFields(catalog)
        val request = loadTitlePage(source as CatalogClient, catalog, catalog.getSearchText(), catalog.pageSizeState.intValue)
        // The page is dropped when the list or the page changed while it was loading.
        if (summaryFields(catalog) != previous) {
            return
        }
        // pageSizeState holds the next page to ask for; the first page is 1, so it starts at 2.
        val pageState = catalog.pageSizeState
        if (request.page != pageState.intValue) {
            return
        }
        if (request.items.isEmpty()) {
            // An empty page leaves pageState unchanged and settles the total at what is shown.
            catalog.setPageIndex(shown.size)
            return
        }
        // Ids already in the list are skipped so overlapping pages add no repeats.
        val knownIds = LinkedHashSet<Any?>()
        for (summary in shown) {
            knownIds.add(summary.id)
        }
        val list = request.items
        val unique = ArrayList<TitleSummary>()
        for (next in list) {
            if (!knownIds.contains(next.id)) {
                unique.add(next)
            }
        }
        catalog.setFilterList(shown + unique)
        catalog.setPageIndex(request.total)
        // The page counter advances only after a non-empty page was merged.
        pageState.intValue = pageState.intValue + 1
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val ready = value as Boolean
                var hasIntroista = false
                // When not ready, fn is not called and the result is false.
                if (ready) {
                    val fn = (filter as MutableState<*>).value as Function2<Any?, Any?, Any?>
                    val animated = source as Animatable<*, *>
                    hasIntroista = fn.invoke(animated.value, animated.targetValue) as Boolean
                }
                (state as MutableState<Boolean>).value = hasIntroista
            }

            else -> {
                fetchTitlePage((value as Number).toInt())
            }
        }
    }
}
