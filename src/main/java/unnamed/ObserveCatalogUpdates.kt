package unnamed

import com.norlemex.tv.catalog.CatalogClient

/**
 * Collects the feed derived from the catalog UI state and hands each value
 * to a [TitleFeedCollector].
 */
internal class ObserveCatalogUpdates(
    private val flowSource: CatalogUiState,
    private val context: CatalogClient,
    private val subtitleHistory: SubtitleSettings2,
) {
    suspend fun observe() {
        // The query is trimmed and a blank one becomes null, so "" and "   " yield the same value.
        val feed = StateFlows.of { flowSource.searchQueryState.value.trim().ifEmpty { null } }
        val feedCollector =
            TitleFeedCollector(flowSource, context, subtitleHistory)
        feed.collect(feedCollector)
    }
}
