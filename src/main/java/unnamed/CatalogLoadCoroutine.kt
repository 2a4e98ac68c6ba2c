/*
 * Runs a paged catalog search within the category currently selected in the type's filter.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient

suspend fun CatalogClient.loadCatalog(query: String, type: ContentType, page: Long, pageSize: Int) {
    val selectedId = type.settings.current().filter.selectedId()
    search(query, null, categoryId = selectedId, offset = page, limit = pageSize)
}
