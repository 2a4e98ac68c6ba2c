package unnamed

import androidx.compose.runtime.snapshotFlow
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the feed derived from the catalog UI state and loads the first page of titles for
 * each value; a newer value cancels a page still loading for an older one.
 */
internal class ObserveCatalogUpdates(
    private val flowSource: CatalogUiState,
    private val context: CatalogClient,
    private val subtitleHistory: SubtitleSettings2,
) {
    suspend fun observe() {
        // The query is trimmed and a blank one becomes null, so "" and "   " yield the same value.
        // The tab and the filters are part of the value, so changing one loads again too.
        val feed = snapshotFlow {
            listOf(flowSource.getSearchText().trim().ifEmpty { null }) + summaryFields(flowSource).dropLast(1).drop(2)
                .plus(flowSource.getTabState())
        }
        feed.collectLatest {
            // The home tab without a query shows shelves, not the grid.
            if (flowSource.getTabState() != TabSelection.HOME || flowSource.getSearchText().isNotBlank()) {
                runCatalogFilter(context, flowSource)
            }
        }
    }
}
