package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the next page of titles off the main thread. A page with titles
 * advances the page counter, appends only titles that aren't shown yet
 * (deduplicated by [TitleSummary.id]) and takes the count from the server's
 * total; an empty page settles the count at the number of titles already
 * shown, and a failed page leaves the list untouched. Returns the outcome.
 */
internal class TitleListLoader(
    private val catalog: CatalogClient,
    private val query: String,
    private val forceRefresh: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val pageCounter: MutableIntState,
    private val titles: MutableState<List<TitleSummary>>,
    private val countCounter: MutableIntState,
) {
    suspend fun load(): RefreshResult {
        loadingState.value = true
        val response: TitleListResponse
        try {
            response = withContext(Dispatchers.IO) {
                PeopleTitlesFetcher(catalog, query, pageCounter.intValue, forceRefresh).fetch()
            }
        } finally {
            // Cleared in finally so a failed or cancelled fetch never leaves the loading flag on.
            loadingState.value = false
        }
        if (response.failed) return RefreshResult.FAILED
        if (response.items.isEmpty()) {
            countCounter.intValue = titles.value.size
            return RefreshResult.NOTHING_NEW
        }
        // The page advances even when every title was a duplicate, so the next call asks for the
        // following page.
        pageCounter.intValue = pageCounter.intValue + 1
        val known = titles.value.mapTo(mutableSetOf()) { it.id }
        // Shown ids {1, 2} and a page {2, 3} append only 3 and return GREW.
        val fresh = response.items.filter { it.id !in known }
        titles.value = titles.value + fresh
        // The count follows the server total, not the list size.
        countCounter.intValue = response.total
        return if (fresh.isNotEmpty()) RefreshResult.GREW else RefreshResult.NOTHING_NEW
    }
}
