package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleListResponse

class LoadPopularMovies(
    val repository: CatalogClient,
    val includeAdult: Boolean,
) {

    suspend fun run(): Any? {
        // Lists popular movie titles, honouring includeAdult. Only the items are returned; the
        // response wrapper is dropped.
        val response = CatalogClient.listTitles(
            repository,
            "movie",
            0,
            "popular",
            null,
            null,
            null,
            null,
            null,
            includeAdult,
            null,
            true,
            40,
            null,
            4858,
        ) as TitleListResponse
        return response.items
    }
}
