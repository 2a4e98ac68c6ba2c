package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class SearchTitlesTask(private val catalog: CatalogClient, private val query: String?) {
    suspend fun run() {
        // A null query skips the search; the results are discarded.
        if (query != null) {
            withContext(Dispatchers.Default) {
                catalog.searchTitles(query)
            }
        }
    }
}
