package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import org.libtorrent4j.Sha1Hash

/** A source that a race starts: its magnet and the trackers to add to it. */
class MagnetLink(@JvmField val uri: String, @JvmField val trackers: List<String> = emptyList())

/** One source in a race, and what the race has seen of it so far. */
class TorrentCandidate(@JvmField val link: MagnetLink, @JvmField val infoHash: Sha1Hash, @JvmField val hash: String) {
    private val createdAt = System.currentTimeMillis()
    @JvmField var prepared = false
    @JvmField var hasMetadata = false
    @JvmField var filesSelected = false
    @JvmField var peers = 0
    @JvmField var downloadRate = 0
    @JvmField var baselineBytes: Long? = null

    /** How long after it joined the race its first payload came; 0 while none has. */
    @JvmField var firstByteMillis = 0L

    var downloadedBytes = 0L
        set(value) {
            if (value > 0 && firstByteMillis == 0L) firstByteMillis = maxOf(1L, System.currentTimeMillis() - createdAt)
            field = value
        }

    /** The pieces that a kept contender goes on fetching: the head of its chosen file. */
    @JvmField var headPieces: List<Int> = emptyList()

    /** The stream start that the contender was selected under; its release is scheduled with it. */
    @JvmField var releaseToken: Any? = null
}

/** A kept contender that is removed later unless a start takes it first (it leaves pendingReleases then). */
class PendingRelease(@JvmField val hash: String, @JvmField val token: Any)

/** What a race did: the contenders' hashes (ranked), the winner's, and per hash the bytes, rates and first-byte times. */
class RaceResult(
    @JvmField val hashes: List<String>,
    @JvmField val winnerHash: String?,
    @JvmField val downloaded: Map<String, Long>,
    @JvmField val rates: Map<String, Int>,
    @JvmField val timings: Map<String, Long>,
)

/** How a race goes, once a round: contenders, how many have peers, the best rate, and the time so far. */
class RaceProgress(@JvmField val contenders: Int, @JvmField val withPeers: Int, @JvmField val maxRate: Int, @JvmField val elapsedMillis: Long)

/**
 * The race's ranking, one key a kind, each falling back on the one before it that it wraps: the
 * winner first (7), then those with metadata (8), with files selected (9), more bytes (10), a
 * higher rate (11), more peers (12).
 */
class IndexedComparator(private val kind: Int, private val inner: Any?) : Comparator<TorrentCandidate> {
    override fun compare(a: TorrentCandidate, b: TorrentCandidate): Int {
        if (kind == 7) return compareValues(b === inner, a === inner)
        @Suppress("UNCHECKED_CAST")
        val before = (inner as Comparator<TorrentCandidate>).compare(a, b)
        if (before != 0) return before
        return when (kind) {
            8 -> compareValues(b.hasMetadata, a.hasMetadata)
            9 -> compareValues(b.filesSelected, a.filesSelected)
            10 -> compareValues(b.downloadedBytes, a.downloadedBytes)
            11 -> compareValues(b.downloadRate, a.downloadRate)
            else -> compareValues(b.peers, a.peers)
        }
    }
}

/** A contender in the race's summary line (26): hash head, rate in KiB/s and peers. */
class IndexedFunction(private val kind: Int) : (TorrentCandidate) -> CharSequence {
    override fun invoke(c: TorrentCandidate): CharSequence = "${c.hash.take(6)} ${c.downloadRate / 1024} KiB/s ${c.peers}p"
}

/** A kept contender's release (7): unless a start took it since, it is removed. */
class IndexedRunnable(
    private val engine: TorrentEngine,
    private val candidate: TorrentCandidate,
    private val pending: PendingRelease,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (engine.pendingReleases.remove(candidate.hash, pending)) {
            ReleaseHooks.onReleased(candidate.hash)
            engine.removeTorrent(candidate.hash)
        }
    }
}

/** Tells the log of each contender that a race lets go of. */
object ReleaseHooks {
    fun onReleased(hash: String) {
        AnalyticsBatcher.track("race_release", "released ${hash.take(6)}", emptyMap(), hash)
    }
}

/**
 * Races [links] (RaceContendersCoroutine) for at most [timeoutMillis]: the fast are kept, at most
 * two, and the rest removed.
 */
suspend fun TorrentEngine.resolveMagnets(
    links: List<MagnetLink>,
    timeoutMillis: Long,
    minContenders: Int = 1,
    progress: ((RaceProgress) -> Unit)? = null,
): RaceResult = coroutineScope {
    val scope = this
    suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
        RaceContendersCoroutine(this@resolveMagnets, ArrayList(links), minContenders, timeoutMillis, progress, null).g(scope, completion)
    } as RaceResult
}
