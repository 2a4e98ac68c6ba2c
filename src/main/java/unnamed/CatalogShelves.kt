/*
 * Builds catalog shelves from CatalogClient calls. Each shelf function wraps one title fetch as a
 * ShelfSource and passes it, with a fixed index, to ShelfLoader, and the result is cast to a
 * nullable Shelf. The genre shelf goes through FavouritesShelfLoader instead, with loadGenre as
 * its fetch. collections reads the curated shelves straight from the server's JSON.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import com.norlemex.tv.catalog.Shelf
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.cancellation.CancellationException

/** A title list that [ShelfLoader] turns into one shelf. */
fun interface ShelfSource {
    /**
     * Because this is the only abstract member, a lambda can stand in for a source, as most of the
     * shelf functions below do.
     */
    suspend fun loadTitles(): List<TitleSummary>
}

/** The newest series: the source of [ShelfLoader]'s releases shelf. */
class ReleaseSource(private val catalog: CatalogClient, private val kids: Boolean) : ShelfSource {
    /**
     * Requests the first page of up to 40 tv titles sorted by recent. Only the kids flag from the
     * constructor varies, and only the items are kept.
     */
    suspend fun load(): List<TitleSummary> = catalog.discoverTitles(
        playable = false, providerId = null, limit = 40, kind = "tv", page = 1, sort = "recent",
        genreId = null, yearMin = null, yearMax = null, minRating = null,
        anime = null, kids = kids, dorama = null,
    ).items

    override suspend fun loadTitles(): List<TitleSummary> = load()
}

// The shelves of CatalogShelfSync. Each one is null when its list comes back empty.

@Suppress("UNCHECKED_CAST")
private suspend fun shelfOf(index: Int, source: ShelfSource): Shelf? = ShelfLoader(source, index).load() as Shelf?

suspend fun CatalogClient.recentMovies(year: Int, live: Boolean): Shelf? =
    shelfOf(3) { MovieListFetcher(year, this, true).fetch() }

/**
 * LoadPopularMovies' run result comes back untyped and is cast to a title list, hence the
 * suppression.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CatalogClient.popularMovies(live: Boolean): Shelf? =
    shelfOf(0) { LoadPopularMovies(this, live).run() as List<TitleSummary> }

suspend fun CatalogClient.popularSeries(live: Boolean): Shelf? =
    shelfOf(2) { TrendingFetch(this, "tv", null, null, false).run() }

suspend fun CatalogClient.topRatedMovies(live: Boolean): Shelf? =
    shelfOf(4) { TopRatedFetcher(false, this)() }

/**
 * Passes a ReleaseSource object rather than a lambda, with kids off.
 */
suspend fun CatalogClient.seriesReleases(live: Boolean): Shelf? =
    shelfOf(5, ReleaseSource(this, false))

/**
 * coroutineScope gives the loader a scope and returns only after every coroutine started in it has
 * finished.
 */
suspend fun CatalogClient.genreShelf(genre: GenrePick, live: Boolean): Shelf? =
    coroutineScope { FavouritesShelfLoader(this@genreShelf, genre, live).load(this) }

/** Popular titles of one genre and kind, for [FavouritesShelfLoader]. */
suspend fun CatalogClient.loadGenre(kind: String, genreId: Int, includeHidden: Boolean): List<TitleSummary> =
    discoverTitles(
        playable = !includeHidden, providerId = null, limit = 20, kind = kind, page = 1, sort = "popular",
        genreId = genreId, yearMin = null, yearMax = null, minRating = null,
        anime = null, kids = false, dorama = null,
    ).items

/** The curated collections: GET /api/v1/catalog/shelves. Empty when the server has none. */
@Suppress("UNCHECKED_CAST")
suspend fun CatalogClient.collections(): List<Shelf> = runCatching {
    // The whole body is parsed first so that only the shelves member is picked out. A body that is
    // not a JSON object throws here and, through runCatching, ends as an empty list.
    val shelves = json.parseToJsonElement(fetchText("$baseUrl/api/v1/catalog/shelves")).jsonObject["shelves"]
    // A missing shelves member decodes as an empty array. Rethrowing CancellationException keeps a
    // cancellation from becoming an empty list the way other failures do.
    json.decodeFromJsonElement(ListSerializer(com.norlemex.tv.catalog.wireSerializer<Shelf>()), shelves ?: JsonArray(emptyList()))
}.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
