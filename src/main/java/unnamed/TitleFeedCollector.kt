package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * kind picks the emit branch; the secondary constructor passes 4, which reaches the else branch.
 */
class TitleFeedCollector(
    val state: Any,
    val source: Any,
    val filter: Any,
    val kind: Int
) : FlowCollector<Any?> {

    // Loads the next page once the shown index comes near the end of the list.
    suspend fun fetchTitlePage(index: Int) {
        val catalog = state as CatalogUiState
        // No more pages are fetched once the list holds at least pageSizeState entries.
        if (catalog.filterList.size >= catalog.pageSizeState.intValue) {
            return
        }
        // Only indices within the last 12 items trigger a load: with 40 items, index 28 loads and
        // 27 returns.
        if (index < catalog.filterList.size - 12) {
            return
        }
        // Snapshot taken before the suspending load, compared after it returns.
        val previous = summaryFields(catalog)
        val loadParams = filter as DataSourceHolder
        val request = loadTitlePage(source as CatalogClient, catalog, loadParams.query, catalog.pageState.intValue)
        // The page is dropped when the list or the page changed while it was loading.
        if (summaryFields(catalog) != previous) {
            return
        }
        val pageState = catalog.pageState
        if (request.page != pageState.intValue) {
            return
        }
        if (request.items.isEmpty()) {
            // An empty page leaves pageState unchanged, so the same page number is requested
            // again.
            catalog.pageIndex = catalog.filterList.size
            return
        }
        // Ids already in the list are skipped so overlapping pages add no repeats.
        val knownIds = LinkedHashSet<Any?>()
        for (summary in catalog.filterList) {
            knownIds.add(summary.id)
        }
        val list = request.items
        val unique = ArrayList<TitleSummary>()
        for (next in list) {
            if (!knownIds.contains(next.id)) {
                unique.add(next)
            }
        }
        catalog.filterList = catalog.filterList + unique
        catalog.pageIndex = request.total
        // The page counter advances only after a non-empty page was merged.
        pageState.intValue = pageState.intValue + 1
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val ready = value as Boolean
                var hasIntroista = false
                // When not ready, fn is not called and the result is false.
                if (ready) {
                    val fn = (filter as MutableState<*>).value as Function2<Any?, Any?, Any?>
                    val animated = source as ValueSource
                    hasIntroista = fn.invoke(animated.current(), animated.state.value) as Boolean
                }
                (state as MutableValue).value = hasIntroista
            }

            1 -> {
                val holder = source as SourceList
                val last = holder.value
                // Forwards the first value, and after that only values areEquivalent reports as
                // different from the last forwarded one.
                if (last === EMPTY_MARKER || !(FlowDefaults.areEquivalent.invoke(last, value) as Boolean)) {
                    holder.value = value
                    (filter as FlowCollector<Any?>).emit(value)
                }
            }

            2 -> {
                val flag = state as BooleanFlag
                // Values are dropped while the predicate holds; from the first failing value on,
                // every value is forwarded.
                if (flag.value) {
                    (source as FlowCollector<Any?>).emit(value)
                } else if (!((filter as SuspendPredicate).test(value) as Boolean)) {
                    flag.value = true
                    (source as FlowCollector<Any?>).emit(value)
                }
            }

            3 -> {
                fetchTitlePage((value as Number).toInt())
            }

            else -> {
                // Emits in the given context without dispatching.
                CoroutineUtils.waitUntilSettled(state as CoroutineContext, value, source, filter as EmitToCollector)
            }
        }
    }

    constructor(source: FlowCollector<Any?>, context: CoroutineContext) : this(
        context,
        ContextElements.countOf(context),
        EmitToCollector(source),
        4
    )
}
