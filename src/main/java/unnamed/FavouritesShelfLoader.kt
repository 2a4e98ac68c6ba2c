package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import com.norlemex.tv.catalog.Shelf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Builds the shelf for one favourited genre.
 *
 * Round-robins the movie and TV results rather than concatenating them,
 * and drops duplicates by title plus year (or id when there is no year).
 */
class FavouritesShelfLoader(
    private val repository: CatalogClient,
    private val pick: GenrePick,
    private val includeHidden: Boolean,
) {
    /**
     * Returns null when neither genre id is set or both lookups come back empty, so the caller
     * shows no shelf rather than an empty one.
     */
    suspend fun load(scope: CoroutineScope): Shelf? {
        // Both requests are started before either one is awaited.
        val movieRequest = pick.movieGenreId
            ?.let { scope.async { repository.loadGenre("movie", it, includeHidden) } }
        val tvRequest = pick.tvGenreId
            ?.let { scope.async { repository.loadGenre("tv", it, includeHidden) } }

        // A null genre id gives an empty list, so a genre that exists on only one side still
        // builds a shelf.
        val movie = movieRequest?.await() ?: emptyList()
        val tv = tvRequest?.await() ?: emptyList()

        val interleaved = buildList {
            // Alternates by index. For example, movies [m1, m2, m3] and TV [t1] give m1, t1, m2,
            // m3.
            for (i in 0 until maxOf(movie.size, tv.size)) {
                movie.getOrNull(i)?.let(::add)
                tv.getOrNull(i)?.let(::add)
            }
        }
        // distinctBy keeps the first occurrence, so the earlier interleaved position wins. The cap
        // of 30 is applied after dedupe.
        val deduped = interleaved.distinctBy { "${it.title}:${it.year ?: it.id}" }.take(30)

        if (deduped.isEmpty()) return null
        return Shelf(
            "fav-${pick.key}",
            localized(R.string.browse_shelf_favourite, pick.label),
            null,
            deduped,
        )
    }
}

// Looks up a translated string, loading the JVM string table once on first use.
@Suppress("UNCHECKED_CAST")
private fun localized(id: Int, vararg args: Any?): String {
    var strings = stringResolver
    if (strings == null) {
        strings = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            as (Int, Array<out Any?>) -> String
        stringResolver = strings
    }
    return strings(id, args)
}
