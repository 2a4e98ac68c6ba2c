/*
 * Forwards a catalog filter state to applyCatalogFilter with the given client.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal suspend fun runCatalogFilter(catalog: CatalogClient, filter: CatalogUiState) {
    applyCatalogFilter(catalog, filter)
}
