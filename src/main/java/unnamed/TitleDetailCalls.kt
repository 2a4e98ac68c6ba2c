package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.WatchlistResponse
import kotlinx.serialization.KSerializer
import kotlin.coroutines.cancellation.CancellationException

// The title detail calls that the detail screen's loaders make.

@Suppress("UNCHECKED_CAST")
private val detailSerializer = com.norlemex.tv.catalog.wireSerializer<TitleDetail>()

/** GET /api/v1/catalog/titles/{id}; null when it fails. */
suspend fun CatalogClient.fetchTitleDetail(titleId: Long): TitleDetail? = runCatching {
    json.decodeFromString(detailSerializer, fetchText("$baseUrl/api/v1/catalog/titles/$titleId"))
}.onFailure { if (it is CancellationException) throw it }.getOrNull()

/** The same, for TitleDetailLoader3. */
suspend fun CatalogClient.loadTitleDetail(titleId: Long): TitleDetail? = fetchTitleDetail(titleId)

/**
 * A title known only by its TMDB id: GET /api/v1/catalog/titles/tmdb/{kind}/{tmdbId}; null when it
 * fails or the catalog does not have it.
 */
suspend fun CatalogClient.fetchTitleDetailFromTmdb(tmdbId: Long, kind: String): TitleDetail? = runCatching {
    json.decodeFromString(detailSerializer, fetchText("$baseUrl/api/v1/catalog/titles/tmdb/$kind/$tmdbId"))
}.onFailure { if (it is CancellationException) throw it }.getOrNull()

/** Whether the title is on the viewer's watchlist: GET /api/v1/me/watchlist; false when it fails. */
suspend fun CatalogClient.isInWatchlist(titleId: Long): Boolean = runCatching {
    json.decodeFromString(com.norlemex.tv.catalog.wireSerializer<WatchlistResponse>(), fetchText("$baseUrl/api/v1/me/watchlist"))
        .items.any { it.titleId == titleId }
}.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)

/** Adds the title to the viewer's watchlist: POST /api/v1/me/watchlist {title_id}; false when it fails. */
suspend fun CatalogClient.addToWatchlist(titleId: Long): Boolean = runCatching {
    executeRequest("POST", "$baseUrl/api/v1/me/watchlist", "{\"title_id\":$titleId}")
}.onFailure { if (it is CancellationException) throw it }.isSuccess

/** The title's sources; [refresh] asks the catalog to look for new ones first. */
suspend fun CatalogClient.searchMagnets(titleId: Long, refresh: Boolean = false, limit: Int = 5): List<Magnet> =
    fetchSources(titleId, null, false, null, null, refresh, limit)

/** The sources the viewer can be offered, after the dubbed-only setting. */
class TitleDetailStore(private val dubbedOnly: () -> Boolean = { false }) {
    /** With dubbed-only on, only the sources with Portuguese audio. */
    fun filterDubbed(titleId: Long, season: Int?, episode: Int?, magnets: List<Magnet>): List<Magnet> =
        if (dubbedOnly()) magnets.filter { TorrentTitleParser.isPortugueseAudio(it) } else magnets

    /** The sources worth trying: the ones not marked dead. */
    fun candidatesFor(titleId: Long, season: Int?, episode: Int?, magnets: List<Magnet>): List<Magnet> =
        MagnetFilters.playable(magnets)
}

object SeedStats {
    /** One entry per info hash, the one with the most seeders. */
    @JvmStatic
    fun merge(magnets: List<Magnet>): List<Magnet> =
        magnets.groupBy { it.infoHash }.values.map { same -> same.maxBy { seeders(it) } }

    /** Whether a live source has at least 5 seeders. */
    @JvmStatic
    fun hasGoodTrackers(magnets: List<Magnet>): Boolean = magnets.any { !it.dead && seeders(it) >= 5 }

    private fun seeders(magnet: Magnet): Int = magnet.seedersLive ?: magnet.seeders ?: 0
}
