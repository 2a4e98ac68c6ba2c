/*
 * Loads one browse shelf selected by index. Indexes 0, 2, 3 and 4 wrap the source's titles in a
 * Shelf with a fixed key and a localized title, and index 1 returns the raw title list. Any other
 * index loads from the source cast to ReleaseSource. An empty title list produces null instead of
 * a Shelf.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.Shelf
import com.norlemex.tv.catalog.TitleSummary

class ShelfLoader(
    private val source: ShelfSource,
    private val index: Int,
) {
    /**
     * Any index outside 0 to 4 casts the source to ReleaseSource, which throws ClassCastException
     * if the source is of another type.
     */
    suspend fun load(): Any? = when (index) {
        0 -> shelf("popular", R.string.browse_shelf_popular, source.loadTitles())
        1 -> source.loadTitles()
        2 -> shelf("series", R.string.browse_shelf_series_trending, source.loadTitles())
        3 -> shelf("recent", R.string.browse_shelf_recent, source.loadTitles())
        4 -> shelf("acclaimed", R.string.browse_shelf_acclaimed, source.loadTitles())
        else -> shelf("releases", R.string.browse_shelf_releases, (source as ReleaseSource).load())
    }

    /**
     * The resolver is the INSTANCE field of a class found by name, cast to a function of a
     * resource id and format arguments, and it is kept in stringResolver. The title is resolved
     * with no arguments.
     */
    private fun shelf(key: String, titleRes: Int, titles: List<TitleSummary>): Shelf? =
        titles.takeIf { it.isNotEmpty() }?.let {
            // The string table is looked up reflectively on first use and cached afterwards
            @Suppress("UNCHECKED_CAST")
            val resolver = stringResolver
                ?: (
                    Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                        .get(null) as (Int, Array<out Any?>) -> String
                    ).also { stringResolver = it }
            Shelf(key, resolver(titleRes, emptyArray()), null, it)
        }
}
