/*
 * Runs the catalog refresh block on the IO dispatcher and returns whatever that block produces.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshCatalogCoroutine(
    private val catalog: CatalogClient,
) {
    suspend fun run(): Any? = withContext(
        Dispatchers.IO,
        CatalogRefresh(null, catalog, null),
    )
}
