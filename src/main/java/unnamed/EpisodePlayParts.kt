package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail

// The pieces that the detail's play of an episode (StartPlaybackAction, EpisodeSourceFinder) calls
// and no file holds, each joined to what the app already has, or written from its calls there.

/** The play queue that the episode's play builds: its items, the current one, and the episodes still to look up. */
internal typealias PlaybackQueue = PlayQueue

/** An episode of the queue with sources: [MagnetItem]. */
typealias QueueItem = MagnetItem

/** An episode after the last one with sources: a [QueueEntry], whose sources are looked up when the queue reaches it. */
typealias UnavailableEpisode = QueueEntry

/**
 * The queue's item of an episode: [magnet] plays, [alternatives] fall back; [pinned] when the
 * viewer picked the source; [anyLanguage] when its sources were taken in any language. The image
 * stays with the finder (the player shows none for an item).
 */
@Suppress("UNUSED_PARAMETER")
fun QueueItem(
    magnet: Magnet, label: String?, image: String?, alternatives: List<Magnet>, titleId: Long, title: String,
    season: Int, episode: Int, pinned: Boolean, durationSeconds: Int?, anyLanguage: Boolean,
): MagnetItem = MagnetItem(
    magnet, label, null, alternatives, titleId, title, season, episode, null, false,
    durationSeconds = durationSeconds, pinned = pinned, anyLanguage = anyLanguage,
)

@Suppress("UNUSED_PARAMETER")
fun UnavailableEpisode(
    titleId: Long, title: String, season: Int, episode: Int, label: String?, image: String?, durationSeconds: Int?,
): QueueEntry = QueueEntry(titleId, title, season, episode, label, null, null)

/** The play start's generation: each launch of a play request moves it on. */
object PlaybackSession {
    class State(@JvmField val generation: Int)

    fun state(): State = State(PlaybackStarts.generation)
}

/** A source that can be tried: not marked dead. */
object MagnetFilter {
    fun isUsable(magnet: Magnet): Boolean = MagnetFilters.playable(listOf(magnet)).isNotEmpty()
}

object MagnetRanker {
    fun rank(magnets: List<Magnet>): List<Magnet> = MagnetPlayability.rank(magnets)

    /** [magnets] without any copy of [magnet] (the same info hash). */
    fun without(magnet: Magnet, magnets: List<Magnet>): List<Magnet> =
        magnets.filter { !it.infoHash.equals(magnet.infoHash, ignoreCase = true) }
}

/** The episode's line in the player: its title. */
fun episodeLabel(detail: TitleDetail, season: Int, episode: Int): String? =
    detail.seasons.firstOrNull { it.number == season }?.episodes?.firstOrNull { it.number == episode }?.title

val TitleDetail.displayTitle: String get() = title

val TitleDetail.runtime: Int? get() = durationSeconds

val Episode.runtime: Int? get() = durationSeconds

/** [text] cut to [max] characters. */
fun truncateText(max: Int, text: String): String = text.take(max)

/** An event of the log: its time, name, source, message, fields, and the title and episode it is about. */
class LogEvent(
    @JvmField val time: Long,
    @JvmField val event: String,
    @JvmField val infoHash: String?,
    @JvmField val tag: String?,
    @JvmField val message: String?,
    @JvmField val fields: Map<String, Any?>,
    @JvmField val titleId: Long?,
    @JvmField val season: Int?,
    @JvmField val episode: Int?,
)


/** The episode's sources from the catalog; [refresh] asks it to look for new ones first. */
suspend fun CatalogClient.fetchMagnets(titleId: Long, season: Int, episode: Int, refresh: Boolean = false, limit: Int = 5): List<Magnet> =
    fetchSources(titleId, null, false, season, episode, refresh, limit)

/** The sources that refused none of this session's starts, in the detail's language (not the other-language dubs). */
@Suppress("UNUSED_PARAMETER")
fun RefusedMagnetStore.filter(titleId: Long, season: Int, episode: Int, magnets: List<Magnet>): List<Magnet> =
    filterAnyLanguage(titleId, season, episode, magnets).filter { !it.foreignDub }

/** The sources that refused none of this session's starts, in any language. */
@Suppress("UNUSED_PARAMETER")
fun RefusedMagnetStore.filterAnyLanguage(titleId: Long, season: Int, episode: Int, magnets: List<Magnet>): List<Magnet> =
    magnets.filter { !isRefused(it) }

/**
 * The detail's play of episode [episode] of [season]: its sources (the ones the detail already
 * has in [episodeSources], else the catalog's) make the queue that starts at it and runs through
 * the following episodes, [magnet] first; [play] plays that queue from [positionMs] ([fraction]
 * of it). [onDone] tells whether a queue was built.
 */
suspend fun DialogHelper.startPlayback(
    detail: TitleDetail,
    catalog: CatalogClient,
    episodeSources: EpisodeSource,
    season: Int,
    episode: Int,
    positionMs: Long,
    fraction: Float,
    onDone: (Boolean) -> Unit,
    play: Function3<Any?, Any?, Any?, Unit>,
    magnet: Magnet,
    refused: RefusedMagnetStore,
) {
    val byEpisode = LinkedHashMap<Long, List<Magnet>>()
    detail.seasons.firstOrNull { it.number == season }?.episodes?.firstOrNull { it.number == episode }
        ?.let { byEpisode[it.id] = episodeSources.value }
    val queue = EpisodeSourceFinder.findMagnets(catalog, detail, season, episode, byEpisode, {}, magnet, refused, false)
    if (queue != null) play(queue, positionMs, fraction)
    onDone(queue != null)
}
