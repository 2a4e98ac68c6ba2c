/*
 * Loads facets for the current tab's type on the IO dispatcher and stores them, with that type, in
 * the UI state. A disabled loader, or facets already held for this type with genres, skips the
 * fetch. A selected genre missing from newly loaded results is cleared.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Facets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun facetsLoadCoroutine(
    facetsLoader: SubtitleSettings2,
    profileState: CatalogUiState,
    selectedId: CatalogClient
) {
    val facetsState = profileState.facets
    val loadedForState = profileState.detailState
    val type = profileState.getTabState().type

    if (!facetsLoader.enabled) {
        return
    }
    if (loadedForState.value == type && (facetsState.value as Facets).genres.isNotEmpty()) {
        return
    }
    // A failed load keeps the facets, the loaded type and the selected genre as they were.
    val loaded = withContext(Dispatchers.IO) { FacetsLoader(selectedId, type)() } ?: return
    facetsState.value = loaded
    loadedForState.value = type
    val selectedGenre = profileState.getSelectedIndex()
    // Clearing keeps no filter that none of the loaded genres can match.
    if (selectedGenre != null && loaded.genres.none { genre ->
            genre.id == selectedGenre
        }) {
        profileState.selectedIndex.value = null
    }
}
