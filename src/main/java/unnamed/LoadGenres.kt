/*
 * Only when enabled is false, loads genre picks on Dispatchers.IO and stores them in target, using
 * an empty list when the load returns null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadGenres(
    enabled: Boolean,
    catalog: CatalogClient,
    target: MutableState<Any?>
) {
    if (!enabled) {
        val list = withContext(Dispatchers.IO) { GenrePicksLoader(catalog).load() }
        target.value = list ?: emptyList<Any>()
    }
}
