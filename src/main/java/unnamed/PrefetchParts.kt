package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The pieces that PrefetchMagnets (the detail screen's warm-up of a title's sources) calls and no
// file holds, each joined to what the app already has.

/** The sources of the episode picked on the detail screen (EpisodeSelectHandler fills it). */
typealias EpisodeSource = MutableState<List<Magnet>>

val EpisodeSelection.seasonNumber: Int get() = season

val EpisodeSelection.episodeNumber: Int get() = episode

/** The detail's kind ("movie" or "tv") under the name that PrefetchMagnets reads. */
val TitleDetail.type: String get() = kind

val Magnet.link: String get() = magnetUri

val Magnet.title: String? get() = label

/** The picked episode's sources: those that the detail screen loaded for it. */
fun DialogHelper.episodeList(episode: Episode, source: EpisodeSource): List<Magnet> = source.value

/** What a warmed source is of: its label, and the episode. */
class MagnetInfo(@JvmField val title: String?, @JvmField val season: Int?, @JvmField val episode: Int?)

/** A warmed source takes the race's default trackers (none added). */
object MagnetLinkDefaults

fun MagnetLink(uri: String, info: MagnetInfo, defaults: MagnetLinkDefaults): MagnetLink = MagnetLink(uri)

object MagnetPlayability {
    /** Sources that are alive first, then by fewer failed starts, then by more seeders. */
    fun rank(magnets: List<Magnet>): List<Magnet> = magnets.sortedWith(
        compareBy<Magnet> { it.dead }.thenBy { it.consecutiveFailures }.thenByDescending { it.seedersLive ?: it.seeders ?: 0 },
    )

    /** A source that is alive and has not failed to start lately. */
    fun likelyPlayable(magnet: Magnet): Boolean = !magnet.dead && magnet.consecutiveFailures == 0
}

object MagnetOrdering {
    /** The [preferred] ones first, each part in its order. */
    fun <T> partitionPreferred(items: List<T>, preferred: (T) -> Boolean): List<T> =
        items.partition(preferred).let { it.first + it.second }
}

/** The cache is closed while the app has no torrent engine to warm sources on. */
val Cache.isClosed: Boolean get() = PlaybackFlags.engine == null

/** Starts [links] on the app's torrent engine (its source race), which keeps the fast ones warm. */
suspend fun Cache.resolveMagnets(links: List<MagnetLink>, timeoutMillis: Long): RaceResult? =
    PlaybackFlags.engine?.resolveMagnets(links, timeoutMillis)

// The source search's pieces (Cache.searchMagnets), on the same engine race.

val Magnet.key: String get() = infoHash

val Magnet.name: String? get() = label

/** The trackers that a searched source starts with: the primary ones, then the fallback ones. */
class SourceOptions(@JvmField val primaryOption: List<String>, @JvmField val secondaryOption: List<String>)

/** A searched source's magnet and its trackers. */
class RaceSource(@JvmField val link: String, @JvmField val primary: List<String>, @JvmField val secondary: List<String>)

/** A source in a search: its info hash, what to start, and its label. */
class RaceRequest(@JvmField val key: String, @JvmField val source: RaceSource, @JvmField val name: String?)

/** Gets the engine's session going before a search races on it. */
class CachePreparation(private val cache: Cache, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { PlaybackFlags.engine?.sessionManager() }
    }
}

/** Races [requests] on the engine (resolveMagnets); null with no engine. */
suspend fun Cache.race(requests: List<RaceRequest>, timeoutMillis: Long, minContenders: Int): RaceResult? =
    PlaybackFlags.engine?.resolveMagnets(
        requests.map { MagnetLink(it.source.link, it.source.primary + it.source.secondary) }, timeoutMillis, minContenders,
    )
