package unnamed

import com.norlemex.tv.catalog.CatalogClient

class LoadPopularMovies(
    val repository: CatalogClient,
    val includeAdult: Boolean,
) {

    suspend fun run(): Any? {
        // Lists 40 popular movie titles that have sources; includeAdult lifts the playable
        // filter. Only the items are returned; the response wrapper is dropped.
        val response = repository.discoverTitles(
            playable = !includeAdult, providerId = null, limit = 40, kind = "movie", page = 1, sort = "popular",
            genreId = null, yearMin = null, yearMax = null, minRating = null,
            anime = null, kids = false, dorama = null,
        )
        return response.items
    }
}
