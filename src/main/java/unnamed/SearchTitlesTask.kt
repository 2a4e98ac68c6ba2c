/*
 * Requests the first popular page of titles matching query on Dispatchers.Default, and does
 * nothing for a null query.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchTitlesTask(private val catalog: CatalogClient, private val query: String?) {
    suspend fun run() {
        // A non-null query is sent as it is, whether blank or not.
        if (query != null) {
            withContext(Dispatchers.Default) {
                catalog.fetchTitleList(
                    page = 1, perPage = catalogPageSize, sort = "popular", kind = null, query = query,
                    onlyPlayable = false, genreId = null, yearMin = null, yearMax = null, minRating = null,
                    anime = null, director = null, cast = null, kids = false, dorama = null,
                )
            }
        }
    }
}
