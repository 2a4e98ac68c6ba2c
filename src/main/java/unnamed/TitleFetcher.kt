package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The fallback of [LoadTitles] when the people lookup finds nothing: titles that name the person
 * in their cast or as director (preferred), and titles whose text matches the name (fallback).
 * Both requests run at once.
 */
class TitleFetcher(
    private val catalog: CatalogClient,
    private val name: String,
    private val kids: Boolean,
) {
    suspend fun fetch(scope: CoroutineScope): Pair<List<TitleSummary>, List<TitleSummary>> {
        val byCast = scope.async { page(cast = name) }
        val byDirector = scope.async { page(director = name) }
        val byText = scope.async { page(query = name) }
        return (byCast.await() + byDirector.await()) to byText.await()
    }

    private suspend fun page(query: String? = null, director: String? = null, cast: String? = null) =
        catalog.fetchTitleList(
            page = 1, perPage = 40, sort = "popular", kind = null, query = query, onlyPlayable = false,
            genreId = null, yearMin = null, yearMax = null, minRating = null, anime = null,
            director = director, cast = cast, kids = kids, dorama = null,
        ).items
}
