package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads catalog items off the calling dispatcher and stores them in [resultHolder];
 * a null result is stored as an empty list.
 */
class CatalogLoader(private val catalogRepository: CatalogClient, private val resultHolder: MutableState<List<GenrePick>?>) {

        suspend fun load() {
            // Runs the loader on DefaultValues.palette; the assignment below happens back on the
            // caller's context.
            val result = withContext(Dispatchers.IO) {
                GenrePicksLoader(catalogRepository).load()
            }
            resultHolder.value = result.orEmpty()
        }
}
