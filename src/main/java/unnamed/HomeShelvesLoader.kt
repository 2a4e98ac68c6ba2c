/*
 * Starts four catalog fetches with async on the caller's scope before awaiting any, so they run at
 * the same time. It then awaits them one by one in a fixed order, turns each non-empty result into
 * a Shelf with a localized title, and passes the list to ShelfDeduper. Shelf order therefore
 * follows the code, not which fetch finishes first. The title resolver is shared through
 * StringsBridge.resolver and filled on first need. An exception from any fetch is rethrown by its
 * await and ends the call.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Shelf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Calendar

/**
 * Загружает четыре полки главного экрана параллельно; пустые полки отбрасываются.
 */
internal class HomeShelvesLoader(
    private val catalog: CatalogClient,
    private val porn: Boolean?,
    private val hentai: Boolean?,
    private val country: String,
    private val forceRefresh: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(scope: CoroutineScope): List<Shelf> {
        // The year is read once per call from the default calendar and shared by the releases and
        // classics fetches, so both see the same value.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Null flags count as false here: porn = null, hentai = false, forceRefresh = false gives
        // false, and setting only hentai to true gives true.
        val freshFilter = porn == true || hentai == true || forceRefresh
        // Trending gets the raw flags rather than freshFilter.
        val trendingJob = scope.async { TrendingFetch(catalog, country, porn, hentai, forceRefresh).run() }
        val releasesJob = scope.async {
            // Named arguments map porn to licTagFilter, hentai to licAdultFilter and forceRefresh
            // to detailFiltered.
            TitleListFetchJob(
                torrentApiSlim = freshFilter,
                torrentRepository = catalog,
                country = country,
                year = year,
                licTagFilter = porn,
                detailFiltered = forceRefresh,
                licAdultFilter = hentai
            ).fetch()
        }
        // Positional argument order differs between AcclaimedFetch and ClassicsFetch; porn and
        // hentai share a type, so swapping them would still compile.
        val acclaimedJob = scope.async { AcclaimedFetch(freshFilter, catalog, country, porn, forceRefresh, hentai).fetch() }
        val classicsJob = scope.async { ClassicsFetch(catalog, country, hentai, year, porn, forceRefresh).fetch() }
        return ShelfDeduper.dedupeShelves(
            listOfNotNull(
                trendingJob.await().takeIf { it.isNotEmpty() }?.let { items ->
                    var strings = StringsBridge.resolver
                    // The resolver is loaded and cached only when this shelf is non-empty and no
                    // earlier lookup has stored one; later shelves reuse it.
                    if (strings == null) {
                        strings = ReflectionHelper.getStaticField(
                            "com.norlemex.tv.i18n.JvmStrings",
                            "INSTANCE",
                            null,
                            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                            2
                        ) as (Int, Array<out Any?>) -> String
                        StringsBridge.resolver = strings
                    }
                    // Each shelf pairs a fixed id with its title and items; the third argument is
                    // always null here.
                    Shelf("trending", strings(R.string.browse_shelf_trending, arrayOf()), null, items)
                },
                releasesJob.await().takeIf { it.isNotEmpty() }?.let { items ->
                    var strings = StringsBridge.resolver
                    if (strings == null) {
                        strings = ReflectionHelper.getStaticField(
                            "com.norlemex.tv.i18n.JvmStrings",
                            "INSTANCE",
                            null,
                            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                            2
                        ) as (Int, Array<out Any?>) -> String
                        StringsBridge.resolver = strings
                    }
                    Shelf("fresh", strings(R.string.browse_shelf_releases, arrayOf()), null, items)
                },
                acclaimedJob.await().takeIf { it.isNotEmpty() }?.let { items ->
                    var strings = StringsBridge.resolver
                    if (strings == null) {
                        strings = ReflectionHelper.getStaticField(
                            "com.norlemex.tv.i18n.JvmStrings",
                            "INSTANCE",
                            null,
                            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                            2
                        ) as (Int, Array<out Any?>) -> String
                        StringsBridge.resolver = strings
                    }
                    Shelf("acclaimed", strings(R.string.browse_shelf_acclaimed, arrayOf()), null, items)
                },
                classicsJob.await().takeIf { it.isNotEmpty() }?.let { items ->
                    var strings = StringsBridge.resolver
                    if (strings == null) {
                        strings = ReflectionHelper.getStaticField(
                            "com.norlemex.tv.i18n.JvmStrings",
                            "INSTANCE",
                            null,
                            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                            2
                        ) as (Int, Array<out Any?>) -> String
                        StringsBridge.resolver = strings
                    }
                    Shelf("classics", strings(R.string.browse_shelf_classics, arrayOf()), null, items)
                },
            )
        )
    }
}
