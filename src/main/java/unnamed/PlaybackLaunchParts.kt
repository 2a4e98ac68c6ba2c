package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.PresenceMedia
import com.norlemex.tv.catalog.PresenceProtocol
import java.util.Locale
import kotlinx.coroutines.Deferred
import org.libtorrent4j.SessionManager

// The pieces that PlaybackLauncher (the play start) calls and no file holds, each joined to what
// the app already has, or written from its calls there.

/** The app's navigator, as the launcher moves between the buffering screen and the player. */
typealias MediaPlayer = Navigator

/** The catalog client, as the launcher asks it about sources. */
typealias Catalog = CatalogClient

/** The buffering screen, as the launcher checks that it still shows. */
typealias LoadingScreen = BufferingScreen

// The stream that a start opened (TorrentStreamStarter's StreamInfo) as the launcher reads it.

val StreamInfo.url: String get() = playbackUrl

/** The player finds the type from the file itself. */
val StreamInfo.mimeType: String? get() = null

val StreamInfo.length: Long get() = sizeBytes

/**
 * A stream being opened ahead of the play: the prefetch race's warm source started on the engine.
 * [job] ends with the stream, or with the failure of its start.
 */
class SessionHandle(@JvmField val job: Deferred<Result<StreamInfo>>) {
    /** The same start, as DeferredAwaiter waits on it. */
    val pending: Deferred<Result<StreamInfo>> get() = job
}

/** AnalyticsBatcher.track under the names the launcher logs with; [setSource] tags the events that follow. */
object Telemetry {
    fun log(event: String, message: String? = null, fields: Map<String, Any?> = emptyMap(), infoHash: String? = null) {
        if (infoHash != null) AnalyticsBatcher.track(event, message, fields, infoHash) else AnalyticsBatcher.track(event, message, fields)
    }

    fun setSource(infoHash: String) = AnalyticsBatcher.setDefaultTag(infoHash)
}

/** The signed-in account's id, as the subscription dialog names it. */
fun AnalyticsTracker.accountCode(): String? = currentAccount()?.userId

/** The play that presence reports: the title, its episode and its length. */
fun presenceMediaOf(request: MagnetItem, mediaId: Long): PresenceMedia = PresenceMedia(
    PresenceProtocol.PLAY_START, mediaId, request.title, request.season, request.episode, 0L,
    request.durationSeconds?.let { it * 1000L }, false, false,
)

// The play item as the launcher reads it.

fun MagnetItem.candidates(): List<Magnet> = sources()

fun MagnetItem.isPinned(): Boolean = pinned

fun MagnetItem.titleId(): Long = id

fun MagnetItem.duration(): Int? = durationSeconds

// The source as the launcher reads it.

val Magnet.uri: String get() = magnetUri

/** The trackers that the source's peers were last seen on. */
val Magnet.trackers: List<String> get() = peerHints

val Magnet.size: Long? get() = sizeBytes

val Magnet.liveSeeders: Int? get() = seedersLive

/** Marked dead by the catalog. */
val Magnet.isFlagged: Boolean get() = dead

/** The starts that failed in a row, as the catalog counts them. */
val Magnet.flagCount: Int get() = consecutiveFailures

/** The sources of [request] that can be tried, each once (by info hash), leaving out dead and refused ones. */
fun mergeSources(catalog: Catalog, request: MagnetItem, magnets: List<Magnet>): List<Magnet> =
    MagnetFilters.playable(magnets).distinctBy { it.infoHash.lowercase(Locale.ROOT) }

/** The catalog's ranking of sources: alive first, then fewer failed starts, then more seeders. */
object SourceRanking {
    fun rank(magnets: List<Magnet>): List<Magnet> = MagnetPlayability.rank(magnets)
}

/** The healthy sources by more live seeders first. */
fun orderByHealth(magnets: List<Magnet>): List<Magnet> =
    magnets.sortedByDescending { it.seedersLive ?: it.seeders ?: 0 }

object SourceTraits {
    private const val HEAVY_BYTES = 8L shl 30

    /** A source too big to stream well: 4K, or over 8 GiB. */
    fun isHeavy(magnet: Magnet): Boolean =
        magnet.quality?.let { it.startsWith("2160") || it.uppercase(Locale.ROOT).startsWith("4K") } == true ||
            (magnet.sizeBytes ?: 0L) > HEAVY_BYTES

    fun hasPreferredAudio(magnet: Magnet): Boolean = TorrentTitleParser.isPortugueseAudio(magnet)

    /** The sources that are not [heavy] first, then the heavy ones, each part in its order. */
    fun arrange(magnets: List<Magnet>, heavy: (Magnet) -> Boolean): List<Magnet> =
        MagnetOrdering.partitionPreferred(magnets) { !heavy(it) }
}

/** The bytes a second that a source needs to play: its size over its length (2700 s an episode, 6600 s a film when unknown). */
fun needBytes(duration: Int?, isEpisode: Boolean, magnet: Magnet): Long? {
    val size = magnet.sizeBytes?.takeIf { it > 0L } ?: return null
    return size / (duration?.takeIf { it >= 300 } ?: if (isEpisode) 2700 else 6600)
}

/** The source measured no slower than it needs, without a stall. */
fun fitsBandwidth(duration: Int?, isEpisode: Boolean, speeds: Map<String, Int>, stalls: Map<String, Int>, magnet: Magnet): Boolean {
    val hash = magnet.infoHash.lowercase(Locale.ROOT)
    val speed = speeds[hash] ?: return false
    val need = needBytes(duration, isEpisode, magnet) ?: return speed > 0
    return (stalls[hash] ?: 0) == 0 && speed >= need
}

/** Up to [count] light sources to compare, in order. */
fun pickCandidates(magnets: List<Magnet>, count: Int, duration: Int?, isEpisode: Boolean): List<Magnet> =
    magnets.filter { !SourceTraits.isHeavy(it) }.take(count)

/** What a benchmark measured, by lowercase info hash: bytes in, speed (bytes a second), stalls, and the ranking. */
class BenchResult(
    @JvmField val speeds: Map<String, Int>,
    @JvmField val bytes: Map<String, Long>,
    @JvmField val ranking: List<String>,
    @JvmField val stalls: Map<String, Int>,
)

/** One source that a benchmark starts: its magnet, the file to measure, its trackers. */
class BenchProbe(@JvmField val uri: String, @JvmField val selector: FileSelector, @JvmField val trackers: List<String>)

/** File names that are never played (samples, trailers). */
class StreamBlocklist(private val pattern: Regex) {
    fun matches(name: String): Boolean = pattern.containsMatchIn(name)

    companion object {
        val shared = StreamBlocklist(Regex("(?i)(^|[^a-z])(sample|trailer)([^a-z]|$)"))
    }
}

/** A pinned source's search results that are the same release: the same quality, and the same episode file. */
object SourceMatch {
    fun filterCompatible(pinned: Magnet, magnets: List<Magnet>): List<Magnet> =
        magnets.filter { it.quality == pinned.quality && it.fileIndex == pinned.fileIndex }
}

/** The torrent library's tag, for the engine's failure report. */
object EngineInfo {
    val libraryTag: String get() = SessionManager::class.java.`package`?.implementationVersion ?: "libtorrent4j"
}

/** An attempt that had started was cut off by its timeout: not held against the source. */
class AttemptCancelledException : Exception()

/** An attempt whose stream stopped coming in. */
class StallException : Exception()

/** An attempt that got nothing in its time. */
class AttemptTimeoutException(message: String) : Exception(message)

/** A newer play took this one's place. */
class SupersededException : Exception()

/** The source's file is on the blocklist. */
class RejectedStreamException(@JvmField val fileName: String?) : Exception("rejected: $fileName") {
    fun reason(): String = "blocklisted"
}

/** The play's queue, as the launcher hands it to the player with the source that opened. */
class PlaybackPlan internal constructor(internal val queue: PlayQueue) {
    /** The current item, with [magnet] playing and [rest] as its fallbacks. */
    internal fun withSource(magnet: Magnet, rest: List<Magnet>): PlayQueue =
        queue.copy(items = queue.items.toMutableList().also { it[queue.index] = request().withSources(listOf(magnet) + rest) })

    fun request(): MagnetItem = queue.currentItem
}

/** How a return to the earlier source resumes. */
object ResumeOptions

/** The screens' events, as a return to the earlier source hands them on. */
object UiEvents

/** Where the earlier source was when the player left it for another: its plan and position. */
class ResumePoint(private val plan: PlaybackPlan, @JvmField val positionMs: Long, @JvmField val durationMs: Long) {
    fun plan(): PlaybackPlan = plan
}

fun resumePointOf(state: MutableState<Any?>): ResumePoint? = state.value as? ResumePoint

/** The play's failure, shown on the buffering screen. */
fun showFailure(state: MutableState<Any?>, message: String) {
    state.value = message
}

// The source store as the launcher reports to it.

/** A measured speed, reported for the source. */
fun RefusedMagnetStore.recordSpeed(magnet: Magnet, bytesPerSecond: Int) =
    Telemetry.log("source_speed", magnet.label, mapOf("kbps" to bytesPerSecond / 1024), magnet.infoHash)

/** A failed start: the source is not offered again in this session. */
fun RefusedMagnetStore.recordFailure(magnet: Magnet, reason: String?) = refuse(magnet)

// The catalog's calls under the launcher's names.

/** Whether the viewer blacklisted the source: the title's sources (dead ones too) no longer list it. */
suspend fun CatalogClient.isBlocked(titleId: Long, season: Int?, episode: Int?, infoHash: String): Boolean {
    val listed = fetchSources(titleId, null, true, season, episode, false, 50)
    return listed.isNotEmpty() && listed.none { it.infoHash.equals(infoHash, ignoreCase = true) }
}

/**
 * More sources: the catalog looks for new ones first (refresh); the refused ones are left out, and the
 * other-language dubs unless the request took any language, as the detail's play filters them.
 */
suspend fun CatalogClient.searchMore(request: MagnetItem, pinned: Magnet?, refused: RefusedMagnetStore): List<Magnet> =
    fetchFilteredSourcesWithDefaults(this, refused, request.id, request.season, request.episode, true, 5, request.anyLanguage)
