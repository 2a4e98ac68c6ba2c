package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary

/**
 * The releases, acclaimed and classics fetches of [HomeShelvesLoader]: each asks the discover
 * endpoint for 40 titles of one kind. [playableOnly] leaves out titles without a source.
 */
class TitleListFetchJob(
    private val torrentApiSlim: Boolean,
    private val torrentRepository: CatalogClient,
    private val country: String,
    private val year: Int,
    private val licTagFilter: Boolean?,
    private val detailFiltered: Boolean,
    private val licAdultFilter: Boolean?,
) {
    /** This year's and last year's titles, newest first. */
    suspend fun fetch(): List<TitleSummary> =
        torrentRepository.firstForty(!torrentApiSlim, country, "recent", year - 1, year, null, licTagFilter, detailFiltered, licAdultFilter)
}

class AcclaimedFetch(
    private val playableFilter: Boolean,
    private val catalog: CatalogClient,
    private val kind: String,
    private val anime: Boolean?,
    private val kids: Boolean,
    private val dorama: Boolean?,
) {
    /** The best rated titles, 7.5 and up. */
    suspend fun fetch(): List<TitleSummary> = catalog.firstForty(!playableFilter, kind, "rating", null, null, 7.5, anime, kids, dorama)
}

class ClassicsFetch(
    private val catalog: CatalogClient,
    private val kind: String,
    private val dorama: Boolean?,
    private val year: Int,
    private val anime: Boolean?,
    private val kids: Boolean,
) {
    /** Well rated titles that are 25 years old or more. */
    suspend fun fetch(): List<TitleSummary> = catalog.firstForty(false, kind, "rating", null, year - 25, 7.0, anime, kids, dorama)
}

/** The first 40 titles of one kind that the discover endpoint gives for these filters. */
private suspend fun CatalogClient.firstForty(
    playable: Boolean, kind: String, sort: String, yearMin: Int?, yearMax: Int?, minRating: Double?,
    anime: Boolean?, kids: Boolean, dorama: Boolean?,
): List<TitleSummary> = discoverTitles(
    playable = playable, providerId = null, limit = 40, kind = kind, page = 1, sort = sort,
    genreId = null, yearMin = yearMin, yearMax = yearMax, minRating = minRating,
    anime = anime, kids = kids, dorama = dorama,
).items

/** The string table's cache as HomeShelvesLoader names it: the one that stringResolver holds. */
object StringsBridge {
    var resolver: ((Int, Array<out Any?>) -> String)?
        get() = stringResolver
        set(value) {
            stringResolver = value
        }
}

/**
 * What Kotlin emits for `Class.forName(name).getField(field).get(receiver) as FunctionN`: the
 * static field's value, checked to be a function of [arity] parameters ([castMessage] otherwise).
 */
object ReflectionHelper {
    @JvmStatic
    fun getStaticField(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(
            Class.forName(className).getField(field).get(receiver), arity, castMessage,
        )
}
