/*
 * Runs as a resumable coroutine with two labels: label 0 does all setup, and label 1 resumes the
 * polling loop after each 500 ms delay, with its locals copied into fields before suspending and
 * read back on resume. Setup takes info hashes from the magnet links, drops duplicates and the
 * engine's active torrent, clears unrelated pending releases and adds each contender to the
 * libtorrent session. The loop refreshes each candidate's status, checks the win rules and reports
 * RaceProgress, and cancellation removes every contender. Afterwards contenders are ranked, the
 * kept ones are reprioritised and scheduled for release, an analytics event is sent and a
 * RaceResult returns per-hash figures.
 */
package unnamed

import com.norlemex.tv.torrent.Delays as l10
import com.norlemex.tv.torrent.EmptyMaps as Cv
import com.norlemex.tv.torrent.Intrinsics as Nn
import com.norlemex.tv.torrent.Lists as Gi
import com.norlemex.tv.torrent.Maps as OR
import com.norlemex.tv.torrent.Matches as IJ
import com.norlemex.tv.torrent.NotNulls as u9
import com.norlemex.tv.torrent.RaceProgressListener as XA
import com.norlemex.tv.torrent.ResultCheck as KZ
import com.norlemex.tv.torrent.SizeHints as Ii
import com.norlemex.tv.torrent.StateMachineLambda as gm0
import com.norlemex.tv.torrent.Texts as bl0
import com.norlemex.tv.torrent.TwoArgLambda as bB
import com.norlemex.tv.torrent.UnitHolder as Ks0
import kotlinx.coroutines.CoroutineScope
import unnamed.AnalyticsBatcher as Analytics
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import org.libtorrent4j.Priority
import org.libtorrent4j.SessionManager
import org.libtorrent4j.Sha1Hash
import org.libtorrent4j.TorrentFlags
import org.libtorrent4j.TorrentHandle
import org.libtorrent4j.TorrentInfo
import org.libtorrent4j.TorrentStatus

/**
 * Starts every distinct candidate torrent, polls them until one downloads fast enough
 * (or the timeout passes) and then keeps at most two of them, releasing the rest.
 */
class RaceContendersCoroutine(
    @JvmField val engine: TorrentEngine,
    @JvmField val links: ArrayList<MagnetLink>,
    @JvmField val minContenders: Int,
    @JvmField val timeoutMillis: Long,
    @JvmField val progress: XA?,
    completion: Continuation<Any?>?
) : gm0(2, completion), bB {
    /**
     * These fields hold the loop's locals across a suspension: they are written just before the
     * 500 ms delay and read back when label is 1.
     */
    lateinit var session: SessionManager
    lateinit var contenders: List<TorrentCandidate>
    @JvmField var winner: TorrentCandidate? = null
    @JvmField var startedAt: Long = 0L
    /**
     * 0 runs setup and 1 resumes after the delay; any other value throws IllegalStateException.
     */
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    override fun g(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        return (k(p2 as Continuation<Any?>, coroutineScope) as RaceContendersCoroutine).n(Ks0.a)
    }

    /**
     * Each start gets a new instance with label 0, so the saved loop state is never carried from
     * one race into another.
     */
    override fun k(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val copy = RaceContendersCoroutine(engine, links, minContenders, timeoutMillis, progress, completion)
        copy.scope = value
        return copy
    }

    @Suppress("UNCHECKED_CAST")
    override fun n(result: Any?): Any? {
        val suspended = Nn.COROUTINE_SUSPENDED
        val session: SessionManager
        val contenders: List<TorrentCandidate>
        var winner: TorrentCandidate?
        val startedAt: Long
        val resumed: Boolean
        when (label) {
            0 -> {
                KZ.W(result)
                session = engine.session()
                val saveDir: File = engine.downloadDir()
                saveDir.mkdirs()
                // The torrent that is already active is never raced against itself.
                val currentHash: String? = synchronized(engine.lock) {
                    val handle = engine.activeHandle
                    if (handle != null) {
                        // If reading the active hash fails, currentHash is null and no candidate
                        // is excluded.
                        try {
                            handle.infoHash().toHex()
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                }
                val parsed = ArrayList<TorrentCandidate>()
                for (link in links) {
                    // Links yielding no btih match are skipped; the captured hex is lowercased, so
                    // two links differing only in letter case share one key, and that string is
                    // also parsed into the Sha1Hash used for session lookups.
                    val pattern = Pattern.compile("btih:([0-9a-fA-F]{40})")
                    val uri = link.uri
                    val match = IJ.g(pattern.matcher(uri), 0, uri)
                    val hex: String? = if (match != null) match.F().get(1) else null
                    if (hex != null) {
                        val lower = hex.lowercase(Locale.ROOT)
                        parsed.add(TorrentCandidate(link, Sha1Hash.parseHex(lower), lower))
                    }
                }
                val seen = HashSet<String>()
                val unique = ArrayList<TorrentCandidate>()
                for (candidate in parsed) {
                    if (seen.add(candidate.hash)) {
                        unique.add(candidate)
                    }
                }
                val racing = ArrayList<TorrentCandidate>()
                for (candidate in unique) {
                    if (candidate.hash != currentHash) {
                        racing.add(candidate)
                    }
                }
                // The floor of 1 means a minContenders of 0 or below still needs one contender.
                // When too few remain, the result lists their hashes with no winner and Cv.a for
                // all three maps, before any torrent is added or any release dropped.
                if (racing.size < (if (minContenders < 1) 1 else minContenders)) {
                    val hashes = ArrayList<String>(Ii.A0(racing, 10))
                    for (candidate in racing) {
                        hashes.add(candidate.hash)
                    }
                    val empty = Cv.a
                    return RaceResult(hashes, null, empty, empty, empty)
                }
                // Pending releases that are not part of this race are dropped right away.
                val stale = ArrayList<String>()
                outer@ for (key in engine.pendingReleases.keys) {
                    for (candidate in racing) {
                        if (candidate.hash == key) {
                            continue@outer
                        }
                    }
                    stale.add(key)
                }
                // Stale keys are collected first and removed afterwards, so the map is not changed
                // while its key set is iterated; each one is also passed to ReleaseHooks and
                // removed from the engine.
                for (key in stale) {
                    engine.pendingReleases.remove(key)
                    ReleaseHooks.onReleased(key)
                    engine.removeTorrent(key)
                }
                val flags = TorrentFlags.SEQUENTIAL_DOWNLOAD.or_(TorrentFlags.AUTO_MANAGED)
                    .or_(TorrentFlags.UPDATE_SUBSCRIBE).or_(TorrentFlags.APPLY_IP_FILTER)
                val failed = ArrayList<TorrentCandidate>()
                for (candidate in racing) {
                    // A contender that cannot be started is simply left out of the race.
                    try {
                        val torrentFile = engine.findTorrentFile(candidate.link.uri)
                        if (torrentFile != null) {
                            val info = TorrentInfo(TorrentEngine.readTorrentBytes(torrentFile))
                            session.download(info, saveDir, null, null, null, flags)
                        } else {
                            session.download(engine.buildMagnet(candidate.link.uri), saveDir, flags)
                        }
                    } catch (e: Throwable) {
                        failed.add(candidate)
                    }
                }
                // Removing failures after the loop avoids changing racing while iterating it. If
                // nothing started, an empty hash list is returned without any delay.
                racing.removeAll(failed)
                if (racing.isEmpty()) {
                    val empty = Cv.a
                    return RaceResult(ArrayList<String>(), null, empty, empty, empty)
                }
                // startedAt is taken after all downloads were requested, so setup time counts
                // toward neither the timeout nor the 1.5 s and 6 s thresholds.
                startedAt = System.currentTimeMillis()
                contenders = racing
                winner = null
                resumed = false
            }
            1 -> {
                startedAt = this.startedAt
                winner = this.winner
                contenders = this.contenders
                session = this.session
                resumed = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only the polling loop is guarded: a CancellationException raised in it, including on
        // resume after the delay, removes every contender from the engine before propagating,
        // while the ranking below handles cleanup for a finished race.
        try {
            if (resumed) {
                KZ.W(result)
            }
            // The break below only leaves the candidate scan, and this winner check then ends the
            // loop. With timeoutMillis of 0 or less the loop never runs and ranking starts at
            // once.
            while (System.currentTimeMillis() - startedAt < timeoutMillis && winner == null) {
                val elapsed = System.currentTimeMillis() - startedAt
                for (candidate in contenders) {
                    // A failed lookup or an invalid handle skips the candidate only for this pass;
                    // it stays in contenders and is still ranked later.
                    val found: TorrentHandle? = try {
                        session.find(candidate.infoHash)
                    } catch (e: Throwable) {
                        null
                    }
                    if (found == null || !found.isValid) {
                        continue
                    }
                    val handle: TorrentHandle = found
                    // prepared ensures prepareHandle runs once per candidate, on the first pass
                    // where its handle is valid.
                    if (!candidate.prepared) {
                        candidate.prepared = true
                        engine.prepareHandle(handle, candidate.hash, candidate.link.trackers)
                    }
                    val status: TorrentStatus = (try {
                        handle.status()
                    } catch (e: Throwable) {
                        null
                    }) ?: continue
                    candidate.hasMetadata = status.hasMetadata()
                    candidate.peers = status.numPeers()
                    candidate.downloadRate = status.downloadRate()
                    // File selection is retried each pass until selectFiles returns true, and a
                    // torrent file found on disk is attached before every attempt.
                    if (candidate.hasMetadata && !candidate.filesSelected) {
                        val torrentFile = engine.findTorrentFile(candidate.link.uri)
                        if (torrentFile != null) {
                            engine.attachTorrentFile(handle, torrentFile)
                        }
                        candidate.filesSelected = engine.selectFiles(handle, candidate)
                    }
                    // Bytes are only counted once the wanted files are selected.
                    if (candidate.filesSelected) {
                        val totalPayloadDownload = status.totalPayloadDownload()
                        // The first counted total becomes the baseline, so gained counts only
                        // bytes added after selection. E.g. 3 MiB at the first count and 5 MiB now
                        // gives 2 MiB gained, enough to win.
                        if (candidate.baselineBytes == null) {
                            candidate.baselineBytes = totalPayloadDownload
                        }
                        candidate.downloadedBytes = totalPayloadDownload
                    }
                    // Before selection baselineBytes is null, so gained is 0 and baseline is 0,
                    // which keeps fastStart false.
                    val gained = candidate.downloadedBytes - (candidate.baselineBytes ?: candidate.downloadedBytes)
                    val baseline = candidate.baselineBytes ?: 0L
                    // 2 MiB already present and at least 100 KiB/s after 1.5 s
                    val fastStart = baseline >= 2097152L && elapsed >= 1500L && candidate.downloadRate >= 102400
                    // Wins with 2 MiB gained, a fast start, or 300 KiB/s after 6 s
                    if (gained >= 2097152L || fastStart ||
                        (elapsed >= 6000L && candidate.filesSelected && candidate.downloadRate >= 307200)
                    ) {
                        winner = candidate
                        break
                    }
                }
                // Each pass reports the contender count, how many have peers, the highest download
                // rate and elapsed; contenders is non-empty here because an empty race already
                // returned during setup.
                val onProgress = progress
                if (onProgress != null) {
                    val size = contenders.size
                    var withPeers = 0
                    for (candidate in contenders) {
                        if (candidate.peers > 0) {
                            withPeers++
                        }
                    }
                    val iterator = contenders.iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    var maxRate = iterator.next().downloadRate
                    while (iterator.hasNext()) {
                        val rate = iterator.next().downloadRate
                        if (maxRate < rate) {
                            maxRate = rate
                        }
                    }
                    onProgress.invoke(RaceProgress(size, withPeers, maxRate, elapsed))
                }
                // A pass that found a winner skips the delay and exits through the loop condition;
                // otherwise state is saved, label becomes 1 and the 500 ms delay may suspend.
                if (winner == null) {
                    this.session = session
                    this.contenders = contenders
                    this.winner = winner
                    this.startedAt = startedAt
                    this.label = 1
                    if (l10.D(500L, this) === suspended) {
                        return suspended
                    }
                }
            }
        } catch (e: CancellationException) {
            for (candidate in contenders) {
                engine.removeTorrent(candidate.hash)
            }
            throw e
        }
        // Each IndexedComparator wraps the one before it, and the outermost is handed to Gi.W0
        // together with contenders; the ordering rules live in IndexedComparator.
        val byWinner = IndexedComparator(7, winner)
        val second = IndexedComparator(8, byWinner)
        val third = IndexedComparator(9, second)
        val fourth = IndexedComparator(10, third)
        val fifth = IndexedComparator(11, fourth)
        val ranked = Gi.W0(contenders, IndexedComparator(12, fifth)) as List<TorrentCandidate>
        // With a winner it is kept whatever its rank; without one, the contender Gi.L0 returns
        // from ranked is kept only if its downloadedBytes is above 0.
        val kept: TorrentCandidate? = if (winner == null) {
            val first = Gi.L0(ranked) as TorrentCandidate
            if (first.downloadedBytes <= 0L) null else first
        } else {
            winner
        }
        // A second contender that already has data is kept as a fallback.
        var runnerUp: TorrentCandidate? = null
        // runnerUp must differ from kept by identity and have metadata; with kept null, the first
        // such ranked contender is still taken.
        for (candidate in ranked) {
            if (candidate !== kept && candidate.hasMetadata && candidate.downloadedBytes > 0L) {
                runnerUp = candidate
                break
            }
        }
        val keep = u9.a0(arrayOf(kept, runnerUp)) as List<TorrentCandidate>
        val dropped = ArrayList<TorrentCandidate>()
        for (candidate in contenders) {
            if (!keep.contains(candidate)) {
                dropped.add(candidate)
            }
        }
        for (candidate in dropped) {
            engine.removeTorrent(candidate.hash)
        }
        // Kept torrents get every file set to IGNORE and then each head piece raised to
        // TOP_PRIORITY; any failure in this is swallowed so the release scheduling below still
        // runs.
        for (candidate in keep) {
            try {
                val found = session.find(candidate.infoHash)
                if (found != null && found.isValid) {
                    val info = found.torrentFile()
                    if (info != null) {
                        val numFiles = info.files().numFiles()
                        val priorities = Array(numFiles) { Priority.IGNORE }
                        found.prioritizeFiles(priorities)
                        for (piece in candidate.headPieces) {
                            found.piecePriority(piece.toInt(), Priority.TOP_PRIORITY)
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            // Contenders without a releaseToken are kept without a pending release. Otherwise the
            // PendingRelease is stored under the hash and an IndexedRunnable is scheduled 180000
            // ms, three minutes, later; a later race not containing that hash drops it sooner
            // through the stale step.
            val token = candidate.releaseToken ?: continue
            val pending = PendingRelease(candidate.hash, token)
            engine.pendingReleases.put(candidate.hash, pending)
            engine.scheduler.value
                .schedule(IndexedRunnable(engine, candidate, pending, 7), 180000L, TimeUnit.MILLISECONDS)
        }
        val raceMillis = System.currentTimeMillis() - startedAt
        val summary = Gi.Q0(ranked, null, null, null, IndexedFunction(26), 31)
        val keeping = if (kept != null) " \u2014 keeping " + bl0.a1(6, kept.hash) else " \u2014 no winner"
        val message = "race over in " + raceMillis + " ms: " + summary + keeping
        var withPeers = 0
        for (candidate in ranked) {
            if (candidate.peers > 0) {
                withPeers++
            }
        }
        // winner_kbps and winner_peers come from Gi.M0(ranked), not from kept, and are null when
        // that returns null; the rate is divided by 1024 with integer division, e.g. 307200 gives
        // 300.
        val leader = Gi.M0(ranked) as TorrentCandidate?
        val winnerKbps: Int? = if (leader != null) leader.downloadRate / 1024 else null
        val leaderAgain = Gi.M0(ranked) as TorrentCandidate?
        val winnerPeers: Int? = if (leaderAgain != null) leaderAgain.peers else null
        Analytics.track(
            "race_over",
            message,
            OR.U0(
                Pair("ms", System.currentTimeMillis() - startedAt),
                Pair("contenders", ranked.size),
                Pair("with_peers", withPeers),
                Pair("winner_kbps", winnerKbps),
                Pair("winner_peers", winnerPeers),
                Pair("won", kept != null)
            ),
            if (kept != null) kept.hash else null
        )
        val hashes = ArrayList<String>(Ii.A0(ranked, 10))
        for (candidate in ranked) {
            hashes.add(candidate.hash)
        }
        // winnerHash is set only by the win rules, so a contender kept after the timeout without
        // winning still yields null here.
        val winnerHash = if (winner != null) winner.hash else null
        // The three maps follow contender order, not ranked order, with capacities floored at 16;
        // timings includes only contenders with a positive firstByteMillis.
        val downloadedCapacity = OR.S0(Ii.A0(contenders, 10))
        val downloaded = LinkedHashMap<String, Long>(if (downloadedCapacity < 16) 16 else downloadedCapacity)
        for (candidate in contenders) {
            downloaded.put(candidate.hash, candidate.downloadedBytes)
        }
        val ratesCapacity = OR.S0(Ii.A0(contenders, 10))
        val rates = LinkedHashMap<String, Int>(if (ratesCapacity < 16) 16 else ratesCapacity)
        for (candidate in contenders) {
            rates.put(candidate.hash, candidate.downloadRate)
        }
        val timed = ArrayList<TorrentCandidate>()
        for (candidate in contenders) {
            if (candidate.firstByteMillis > 0L) {
                timed.add(candidate)
            }
        }
        val timingsCapacity = OR.S0(Ii.A0(timed, 10))
        val timings = LinkedHashMap<String, Long>(if (timingsCapacity >= 16) timingsCapacity else 16)
        for (candidate in timed) {
            timings.put(candidate.hash, candidate.firstByteMillis)
        }
        return RaceResult(hashes, winnerHash, downloaded, rates, timings)
    }
}
