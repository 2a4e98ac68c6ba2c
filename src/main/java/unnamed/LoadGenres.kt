package unnamed

import com.norlemex.tv.catalog.CatalogRepository

internal suspend fun loadGenres(
    enabled: Boolean,
    catalog: CatalogRepository,
    target: ObservableValue
) {
    // Loads only when not enabled, off the main dispatcher; a null result becomes an empty list.
    if (!enabled) {
        val list = Builders.withContext(AppDispatchers.background, CatalogListLoader(catalog, null)) as List<*>?
        target.setValue(list ?: emptyList<Any>())
    }
}
