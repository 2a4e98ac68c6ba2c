/*
 * Fetches one page of playable movies from the catalog, sorted by rating, and returns only the
 * response's item list, with the flag deciding whether a rating floor is applied.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary

class TopRatedFetcher(private val ratedOnly: Boolean, private val catalog: CatalogClient) {
    suspend operator fun invoke(): List<TitleSummary> {
        // Rated-only asks the rating sort with a minimum of 8.0; both paths request 40 movies
        // with sources.
        if (ratedOnly) {
            return catalog.discoverTitles(
                playable = true, providerId = null, limit = 40, kind = "movie", page = 1, sort = "rating",
                genreId = null, yearMin = null, yearMax = null, minRating = 8.0,
                anime = null, kids = false, dorama = null,
            ).items
        }
        // Without the flag, minRating is null, so this call differs from the one above only in
        // that it sets no rating floor.
        return catalog.discoverTitles(
            playable = true, providerId = null, limit = 40, kind = "movie", page = 1, sort = "rating",
            genreId = null, yearMin = null, yearMax = null, minRating = null,
            anime = null, kids = false, dorama = null,
        ).items
    }
}
