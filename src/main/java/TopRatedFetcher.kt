import com.norlemex.tv.catalog.CatalogClient

class TopRatedFetcher(private val ratedOnly: Boolean, private val catalog: CatalogClient) {
    suspend operator fun invoke(): List<TitleDto> {
        // Rated-only asks the rating category with a minimum of 8.0; both paths request 40 movies
        // with torrents.
        if (ratedOnly) {
            return catalog.queryCatalog(
                type = "movie",
                category = "rating",
                limit = 40,
                minRating = 8.0,
                sliderRange = true,
                hasTorrents = true
            ).titles
        }
        return catalog.queryCatalog(
            type = "movie",
            category = "top_rated",
            limit = 40,
            hasTorrents = true
        ).titles
    }
}
