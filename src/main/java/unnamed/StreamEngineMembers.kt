package unnamed

import com.norlemex.tv.catalog.Magnet
import java.util.Collections
import java.util.WeakHashMap

// The engine's members that PlaybackLauncher calls, on the app's torrent engine.

/** The engine that FlixApp made (TorrentEngine), as the launcher names it. */
typealias StreamEngine = TorrentEngine

/** Info hashes (lowercase) that each engine's benchmarks measured. */
private val benchmarked: MutableMap<TorrentEngine, MutableSet<String>> = Collections.synchronizedMap(WeakHashMap())

/** Ends what an earlier start left running before a benchmark takes the engine. */
fun TorrentEngine.prepareBench() = prepareForStart()

/**
 * Starts up to four [probes] at once (the source race, resolveMagnets) and measures, within
 * [budgetMs], each one's bytes in and speed; a source that had bytes and then none came counts a
 * stall. The ranking is the race's: the first to play well first. Fewer than two probes have
 * nothing to compare: nothing is measured.
 */
suspend fun TorrentEngine.benchmark(probes: List<BenchProbe>, budgetMs: Long, onProgress: (RaceProgress) -> Unit = {}): BenchResult {
    if (probes.size < 2) return BenchResult(emptyMap(), emptyMap(), emptyList(), emptyMap())
    val race = resolveMagnets(probes.take(4).map { MagnetLink(it.uri, it.trackers) }, budgetMs, 1, onProgress)
    benchmarked.getOrPut(this) { Collections.synchronizedSet(HashSet()) }.addAll(race.hashes)
    val stalls = race.downloaded.filter { (hash, bytes) -> bytes > 0L && (race.rates[hash] ?: 0) == 0 }.mapValues { 1 }
    return BenchResult(race.rates, race.downloaded, race.hashes, stalls)
}

/** The light sources measured in the background while a heavy one starts (25 s at most). */
suspend fun TorrentEngine.benchReserve(pool: List<Magnet>, request: MagnetItem): BenchResult? = runCatching {
    benchmark(pool.map { BenchProbe(it.magnetUri, FileSelector(it.fileIndex, request.season, request.episode), it.peerHints) }, 25_000L)
}.getOrNull()

fun TorrentEngine.isBenchmarked(infoHash: String): Boolean =
    benchmarked[this]?.contains(infoHash.lowercase()) == true

/**
 * Opens [magnet] as a local stream (PlaybackStreams.opener: the torrent engine's start). Half of
 * its prebuffer in counts as started; less than that, once some came, as a stall if it ends by
 * the launcher's timeout.
 */
suspend fun TorrentEngine.open(
    magnet: Magnet,
    request: MagnetItem,
    heavy: Boolean,
    connections: Int,
    speed: Float,
    onStarted: () -> Unit,
    onStall: () -> Unit,
    onProgress: (Float) -> Unit,
): StreamInfo = PlaybackStreams.opener.open(magnet, request) { share ->
    if (share >= 0.5f) onStarted() else if (share > 0f) onStall()
    onProgress(share)
}

/** Stops the attempt that the launcher gave up on: its start is no longer current, its stream goes. */
fun TorrentEngine.abortAttempt() {
    requestCounter.incrementAndGet()
    prepareForStart()
}

/** Drops the stream that opened and its torrent at once. */
fun TorrentEngine.dropCurrent() {
    val handle = currentHandle
    requestCounter.incrementAndGet()
    prepareForStart()
    if (handle != null) {
        val hash = handle.infoHash().toHex()
        pendingRemovals.remove(hash)
        removeTorrent(hash)
    }
}

/** Ends what the attempts left running, before a fallback or the failure. */
fun TorrentEngine.releaseAttempts() = abortAttempt()

/** Shuts the engine down as the activity's end does: resume data kept, stream dropped, session stopped. */
fun TorrentEngine.shutdown() {
    prepareShutdown()
    releaseResources()
    synchronized(lock) {
        runCatching { session?.stop() }
        session = null
    }
}
