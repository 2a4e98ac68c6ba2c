package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import org.libtorrent4j.Priority
import org.libtorrent4j.SessionManager
import org.libtorrent4j.Sha1Hash
import org.libtorrent4j.TorrentHandle
import org.libtorrent4j.TorrentInfo
import java.io.File
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

/**
 * The app's torrent engine: it owns the libtorrent [SessionManager] (started once, on first use),
 * adds the torrent of a stream with its trackers and piece priorities, keeps the state of the last
 * torrent (its .torrent, its selection and its resume data) in [stateDir], and is shut down as
 * MainActivity asks. Each stream start takes a request id from [requestCounter]; work of an older
 * start finds itself no longer [isActive] and stops. [TorrentStreamStarter] calls it under the name
 * `Cache`, StreamServer's streams and PieceReader under this one.
 */
open class TorrentEngine(context: Context) {
    @JvmField
    val lock = Any()

    @Volatile
    var session: SessionManager? = null

    /** Where downloaded files go. */
    private val downloads = File(context.filesDir, "torrents")

    /** The kept state: torrents.kept (hash, name, selector key), its .torrent and resume data. */
    val stateDir = File(context.filesDir, "torrent-state")

    /** The backend's tracker and the peer cache that the tracker bridge fills. */
    val appModule = AppModule(context.cacheDir, emptyList())

    init {
        TrackerBridge.taskDispatcher = { DeviceInfo.accessToken }
    }

    val requestCounter = AtomicLong()

    /** Bumped whenever the file under a stream may change, so readers reopen it. */
    @JvmField
    @Volatile
    var generation = 0

    @Volatile
    var progressMark = 0L

    @Volatile
    var stateRestored = false

    /** The torrent of the current start (RestoreTask and the race read it under this name). */
    @JvmField
    @Volatile
    var activeHandle: TorrentHandle? = null

    var currentHandle: TorrentHandle?
        get() = activeHandle
        set(value) {
            activeHandle = value
        }

    /** How long a torrent that no start uses stays before its head is parked and it is removed. */
    @Volatile
    var removalDelayMs = 60_000L

    @Volatile
    var hasTorrent = false

    /** Torrents that are to be removed once no stream needs them, by info hash. */
    val pendingRemovals = ConcurrentHashMap<String, Long>()

    /** Serve the stream to the local network too, not only to this device. */
    @Volatile
    var lanAccess = false

    @Volatile
    var server: StreamServer? = null

    @Volatile
    var activeStream: Pair<Long, TorrentFileInfo>? = null

    @Volatile
    var readaheadThread: Thread? = null

    /** The last status text for the player's overlay; null when there is none. */
    @Volatile
    var status: String? = null

    /** Set while a caller waits for the resume data of the current torrent. */
    @Volatile
    var onResumeData: CompletableDeferred<ByteArray?>? = null

    /** The piece that the current start begins at (0 unless it seeks). */
    @Volatile
    private var seekPiece = 0

    /** How often a reader found a piece missing in the current start. */
    val missedPieces = AtomicLong()

    /** Set while a caller waits for the torrent's files to be checked. */
    @Volatile
    var onChecked: CompletableDeferred<Unit>? = null

    /** Set when a write failed for want of space. */
    @Volatile
    var diskFull = false

    /** The session's alert listener: the first commit's, TypedHolder's (its kind is not read). */
    private val alerts = TypedHolder(0, this)

    fun saveDir(): File = downloads

    /** The session, started on first use. */
    fun sessionManager(): SessionManager = synchronized(lock) {
        session ?: SessionManager().also {
            it.addListener(alerts)
            it.start()
            session = it
        }
    }

    /** Ends what an earlier start left running: its server, its readahead and its stream. */
    fun prepareForStart() {
        synchronized(lock) {
            currentHandle?.let { scheduleRemoval(it) }
            currentHandle = null
        }
        readaheadThread?.interrupt()
        readaheadThread = null
        activeStream = null
        missedPieces.set(0)
        synchronized(lock) {
            server?.stop()
            server = null
        }
        synchronized(lock) { generation++ }
    }

    /** Throws when a newer start has begun since [requestId]. */
    fun ensureCurrent(requestId: Long) {
        if (requestCounter.get() != requestId) throw CancellationException("stream start $requestId superseded")
    }

    fun isActive(requestId: Long): Boolean = requestCounter.get() == requestId && session != null

    fun updateStatus(text: String?) {
        status = text
    }

    fun keptTorrentFile() = File(stateDir, "torrents.kept.torrent")

    /** The torrent kept from the last start, from torrents.kept; null when there is none. */
    fun keptTorrent(): KeptTorrent? = runCatching {
        val lines = File(stateDir, "torrents.kept").readLines()
        KeptTorrent(lines[0], lines.getOrNull(1).orEmpty(), lines.getOrNull(2).orEmpty())
    }.getOrNull()

    fun clearKeptState() {
        for (name in listOf("torrents.kept", "torrents.kept.torrent", "torrents.kept.resume")) File(stateDir, name).delete()
        stateRestored = false
    }

    /** A .torrent that the app fetched for the magnet's info hash, if one is cached. */
    fun cachedTorrentFile(magnetUri: String): File? = hashOf(magnetUri)
        ?.let { File(stateDir, "cache/$it.torrent") }?.takeIf { it.isFile }

    /** Gives pieces first..last (torrent-wide) top priority and a deadline, in order. */
    fun prioritize(requestId: Long, handle: TorrentHandle?, first: Int, last: Int) {
        if (handle == null || !isActive(requestId)) return
        runCatching {
            for (piece in first..last) {
                handle.piecePriority(piece, Priority.TOP_PRIORITY)
                handle.setPieceDeadline(piece, (piece - first) * 50)
            }
        }
    }

    fun hasPiece(piece: Int, requestId: Long): Boolean =
        isActive(requestId) && currentHandle?.havePiece(piece) == true

    fun onPieceMissing(requestId: Long) {
        if (isActive(requestId)) missedPieces.incrementAndGet()
    }

    /** The first pieces from the start piece get deadlines, so playback can begin there. */
    fun prioritizeAround(requestId: Long, handle: TorrentHandle, info: TorrentFileInfo, startPiece: Int) {
        seekPiece = startPiece
        prioritize(requestId, handle, startPiece, minOf(startPiece + WINDOW_PIECES - 1, info.lastPiece))
    }

    /** The file's pieces from the start piece on are wanted before the rest of the file. */
    fun requestPieces(requestId: Long, handle: TorrentHandle, startPiece: Int) {
        if (!isActive(requestId)) return
        val info = handle.torrentFile() ?: return
        runCatching {
            for (piece in startPiece until info.numPieces()) {
                if (handle.piecePriority(piece) != Priority.IGNORE) handle.piecePriority(piece, Priority.SIX)
            }
        }
    }

    /** The container's index (or the file's tail, where it usually is, when none was found). */
    fun prefetchIndex(requestId: Long, handle: TorrentHandle, info: TorrentFileInfo) {
        val index = info.containerIndex
        if (index != null) {
            prioritize(requestId, handle, info.pieceAt(index.start), info.pieceAt(index.end))
        } else {
            prioritize(requestId, handle, info.lastPiece, info.lastPiece)
        }
    }

    fun prefetchSeek(requestId: Long, handle: TorrentHandle, info: TorrentFileInfo) {
        prioritize(requestId, handle, seekPiece, minOf(seekPiece + WINDOW_PIECES - 1, info.lastPiece))
    }

    /** [count] pieces from the file offset get deadlines [deadlineMs] apart. */
    fun boostPieces(requestId: Long, handle: TorrentHandle, info: TorrentFileInfo, offset: Long, count: Int, deadlineMs: Int) {
        if (!isActive(requestId)) return
        val first = info.pieceAt(offset)
        runCatching {
            for (piece in first..minOf(first + count - 1, info.lastPiece)) {
                handle.setPieceDeadline(piece, deadlineMs + (piece - first) * 50)
            }
        }
    }

    /** The file's first piece is in. */
    fun isHeadReady(requestId: Long, info: TorrentFileInfo): Boolean = hasPiece(info.firstPiece, requestId)

    /** The container's index is in, or none is known. */
    fun isIndexReady(requestId: Long, info: TorrentFileInfo): Boolean {
        val index = info.containerIndex ?: return true
        return (info.pieceAt(index.start)..info.pieceAt(index.end)).all { hasPiece(it, requestId) }
    }

    /**
     * Marks the torrent for removal; unless a start takes it back first (it leaves
     * [pendingRemovals] then), after [removalDelayMs] its head is parked and it is removed.
     */
    fun scheduleRemoval(handle: TorrentHandle) {
        val hash = handle.infoHash().toHex()
        val mark = System.nanoTime()
        pendingRemovals[hash] = mark
        Thread({
            try {
                Thread.sleep(removalDelayMs)
                if (pendingRemovals.remove(hash, mark)) removeTorrent(hash)
            } catch (_: InterruptedException) {
            }
        }, "torrent-removal").apply { isDaemon = true }.start()
    }

    /**
     * Removes the torrent and its files, first parking the wanted pieces that it holds from the
     * start of its data (at most [PARK_PIECES]) in stateDir/parked/<hash>, named by index.
     */
    fun removeTorrent(hash: String) {
        val manager = session ?: return
        val handle = manager.find(Sha1Hash.parseHex(hash)) ?: return
        if (handle === currentHandle) return
        val info = handle.torrentFile()
        if (info != null) {
            val dir = File(stateDir, "parked/$hash")
            runCatching {
                (0 until info.numPieces())
                    .filter { handle.havePiece(it) && handle.piecePriority(it) != Priority.IGNORE }
                    .take(PARK_PIECES)
                    .forEach { FileIo.writeBytes(File(dir, it.toString()), readPiece(info, it)) }
            }
        }
        manager.remove(handle)
        if (info != null) {
            val files = info.files()
            for (i in 0 until files.numFiles()) File(downloads, files.filePath(i)).delete()
        }
        synchronized(lock) { generation++ }
    }

    /** A piece's bytes from the torrent's files in the save folder. */
    private fun readPiece(info: TorrentInfo, piece: Int): ByteArray {
        val files = info.files()
        val start = piece.toLong() * info.pieceLength()
        val out = ByteArray(info.pieceSize(piece))
        for (i in 0 until files.numFiles()) {
            val from = maxOf(start, files.fileOffset(i))
            val to = minOf(start + out.size, files.fileOffset(i) + files.fileSize(i))
            if (from >= to) continue
            java.io.RandomAccessFile(File(downloads, files.filePath(i)), "r").use {
                it.seek(from - files.fileOffset(i))
                it.readFully(out, (from - start).toInt(), (to - from).toInt())
            }
        }
        return out
    }

    /** Writes the pieces parked for this torrent back into it (RestoreTask), once it is the current one. */
    fun restoreParked(requestId: Long, handle: TorrentHandle) {
        val hash = handle.infoHash().toHex()
        val dir = File(stateDir, "parked/$hash")
        val parked = ArrayList<Any>(
            (dir.listFiles() ?: return).mapNotNull { f -> f.name.toIntOrNull()?.let { it to f.length().toInt() } }.sortedBy { it.first }
        )
        Thread({
            val end = System.currentTimeMillis() + 10_000
            while (activeHandle !== handle && isActive(requestId) && System.currentTimeMillis() < end) Thread.sleep(20)
            RestoreTask(this, requestId, handle, dir, parked, RestoreLogger(hash)).run()
        }, "torrent-restore").apply { isDaemon = true }.start()
    }

    fun usableBytes(): Long = downloads.also { it.mkdirs() }.usableSpace

    fun usableSpace(): Long = usableBytes()

    fun networkStats(): NetworkStats? = session?.let { NetworkStats(it.downloadRate().toInt()) }

    /** Saves the current torrent's resume data into the kept state, and stops serving. */
    fun prepareShutdown() {
        readaheadThread?.interrupt()
        val handle = currentHandle
        if (handle != null && handle.isValid && keptTorrent()?.infoHash == handle.infoHash().toHex()) {
            val waiter = CompletableDeferred<ByteArray?>()
            onResumeData = waiter
            handle.saveResumeData()
            val deadline = System.currentTimeMillis() + 2000
            while (!waiter.isCompleted && System.currentTimeMillis() < deadline) Thread.sleep(20)
            @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
            val bytes = if (waiter.isCompleted) waiter.getCompleted() else null
            onResumeData = null
            if (bytes != null) runCatching { File(stateDir, "torrents.kept.resume").writeBytes(bytes) }
        }
    }

    /** Drops the stream, its server and the current torrent; the session itself is stopped by the caller. */
    fun releaseResources() {
        requestCounter.incrementAndGet()
        synchronized(lock) {
            server?.stop()
            server = null
            currentHandle = null
        }
        activeStream = null
        hasTorrent = false
        synchronized(lock) { generation++ }
    }

    /** Kept contenders of the last race, by info hash, until their release runs or a start takes them. */
    val pendingReleases = ConcurrentHashMap<String, PendingRelease>()

    /** Runs the races' delayed releases. */
    val scheduler = lazy { Executors.newSingleThreadScheduledExecutor { Thread(it, "torrent-race").apply { isDaemon = true } } }

    fun session(): SessionManager = sessionManager()

    fun downloadDir(): File = saveDir()

    fun findTorrentFile(magnetUri: String): File? = cachedTorrentFile(magnetUri)

    /** The magnet as it is added: its HTTPS trackers go through the tracker bridge. */
    fun buildMagnet(magnetUri: String): String = TrackerBridge.rewriteQuery(magnetUri)

    /** A contender's torrent is in: it gets its trackers, and leaves a removal that an earlier start scheduled. */
    fun prepareHandle(handle: TorrentHandle, hash: String, trackers: List<String>) {
        pendingRemovals.remove(hash)
        runCatching { for (tracker in trackers) handle.addTracker(TrackerBridge.INSTANCE.bridged(tracker)) }
    }

    /** A cached .torrent that isn't this torrent's (by info hash) is stale: it goes. */
    fun attachTorrentFile(handle: TorrentHandle, file: File) {
        val info = runCatching { TorrentInfo(file) }.getOrNull()
        if (info == null || info.infoHash() != handle.infoHash()) file.delete()
    }

    /**
     * Picks the contender's file to stream (the largest video), ignores the others, and makes the
     * file's first pieces its head; false until the torrent's metadata is in.
     */
    fun selectFiles(handle: TorrentHandle, candidate: TorrentCandidate): Boolean {
        val info = handle.torrentFile() ?: return false
        val files = info.files()
        val paths = (0 until files.numFiles()).map { files.filePath(it) }
        val sizes = (0 until files.numFiles()).map { files.fileSize(it) }
        val chosen = selectFileIndex(paths, sizes, FileSelector(null, null, null))
        handle.prioritizeFiles(Array(paths.size) { if (it == chosen) Priority.DEFAULT else Priority.IGNORE })
        val first = (files.fileOffset(chosen) / info.pieceLength()).toInt()
        val last = ((files.fileOffset(chosen) + maxOf(files.fileSize(chosen), 1L) - 1) / info.pieceLength()).toInt()
        candidate.headPieces = (first..minOf(last, first + WINDOW_PIECES - 1)).toList()
        candidate.releaseToken = requestCounter.get()
        return true
    }

    class KeptTorrent(val infoHash: String, val name: String, val selectorKey: String)

    class NetworkStats(val downloadRate: Int)

    companion object {
        /** Pieces parked of a torrent that is removed. */
        const val PARK_PIECES = 16

        /** A restored piece is in the torrent: its parked copy goes. */
        @JvmStatic
        fun writePiece(engine: TorrentEngine, requestId: Long, handle: TorrentHandle, dir: File, piece: Int) {
            if (engine.isActive(requestId) && handle.havePiece(piece)) File(dir, piece.toString()).delete()
        }

        @JvmStatic
        fun statusOf(handle: TorrentHandle): Map<String, Any?> = runCatching {
            val status = handle.status()
            mapOf("progress" to status.progress(), "done_bytes" to status.totalDone())
        }.getOrDefault(emptyMap())

        /** Pieces given deadlines ahead of a reader. */
        const val WINDOW_PIECES = 8

        /** The engine that the app hands on through [PlaybackFlags.engine], made on first use. */
        @JvmStatic
        fun obtain(context: Context): TorrentEngine = synchronized(PlaybackFlags) {
            PlaybackFlags.engine ?: TorrentEngine(context.applicationContext).also { PlaybackFlags.engine = it }
        }

        @JvmStatic
        fun readTorrentBytes(file: File): ByteArray = TrackerBridge.INSTANCE.rewriteTorrent(file.readBytes())

        fun hashOf(magnetUri: String): String? = Regex("btih:([0-9a-fA-F]{40})").find(magnetUri)
            ?.groupValues?.get(1)?.lowercase(Locale.ROOT)
            // A base32 hash (32 characters) holds the same 20 bytes: they are given as hex.
            ?: Regex("btih:([A-Za-z2-7]{32})(?![A-Za-z0-9])").find(magnetUri)?.groupValues?.get(1)?.uppercase(Locale.ROOT)
                ?.fold(BigInteger.ZERO) { n, c -> n.shiftLeft(5).add(BigInteger.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c).toLong())) }
                ?.toString(16)?.padStart(40, '0')

        fun torrentBytes(info: TorrentInfo): ByteArray? = runCatching { info.bencode() }.getOrNull()

        fun selectorKey(engine: TorrentEngine, selector: FileSelector): String =
            "${selector.fileIndex}|${selector.season}|${selector.episode}"

        /**
         * The file to stream: the given index when it names a file, else the episode's file
         * (SxxEyy or 1x02 in its path), else the largest video file, else the largest file.
         */
        fun selectFileIndex(paths: List<String>, sizes: List<Long>, selector: FileSelector): Int {
            selector.fileIndex?.takeIf { it in paths.indices }?.let { return it }
            val video = paths.indices.filter { VIDEO.containsMatchIn(paths[it]) }
            val season = selector.season
            val episode = selector.episode
            if (season != null && episode != null) {
                val marker = Regex("(?i)(s0*${season}e0*${episode}(?!\\d))|((?<!\\d)0*${season}x0*${episode}(?!\\d))")
                video.filter { marker.containsMatchIn(paths[it]) }.maxByOrNull { sizes[it] }?.let { return it }
            }
            return (video.ifEmpty { paths.indices.toList() }).maxByOrNull { sizes[it] } ?: 0
        }

        private val VIDEO = Regex("(?i)\\.(mkv|mp4|m4v|avi|mov|webm|ts|wmv)$")

        /**
         * Adds the torrent: from its .torrent when there is one, else from the magnet, waiting for
         * its metadata from peers while this start is current.
         */
        suspend fun addTorrent(
            engine: TorrentEngine,
            manager: SessionManager,
            magnetUri: String,
            saveDir: File,
            options: StreamOptions,
            progressListener: ((Any?) -> Unit)?,
            requestId: Long,
            torrentFile: File?,
            sources: List<*>,
        ): TorrentHandle {
            val info = torrentFile?.let { runCatching { TorrentInfo(readTorrentBytes(it)) }.getOrNull() }
            val hash = info?.infoHash() ?: Sha1Hash.parseHex(requireNotNull(hashOf(magnetUri)) { "no info hash in $magnetUri" })
            // A contender that a race kept is taken by this start: its release no longer runs.
            engine.pendingReleases.remove(hash.toHex())
            if (info != null) {
                val resume = File(engine.stateDir, "torrents.kept.resume").takeIf { torrentFile == engine.keptTorrentFile() }
                manager.download(info, saveDir, resume, null, null, null)
                engine.stateRestored = resume?.isFile == true
            } else {
                manager.download(engine.buildMagnet(magnetUri), saveDir, null)
            }
            val handle = requireNotNull(manager.find(hash))
            for (tracker in sources + engine.appModule.announceUrls) if (tracker is String) handle.addTracker(TrackerBridge.INSTANCE.bridged(tracker))
            while (handle.torrentFile() == null) {
                engine.ensureCurrent(requestId)
                delay(100)
            }
            engine.restoreParked(requestId, handle)
            return handle
        }

        /** Fetches the file's first pieces, at least [bytes] of it. */
        fun prefetchHead(engine: TorrentEngine, requestId: Long, handle: TorrentHandle, info: TorrentFileInfo, bytes: Long) {
            val last = info.pieceAt(maxOf(bytes, info.pieceLength.toLong()) - 1)
            engine.prioritize(requestId, handle, info.firstPiece, maxOf(info.firstPiece, last))
        }

        suspend fun awaitHeadBuffer(
            engine: TorrentEngine, requestId: Long, handle: TorrentHandle, info: TorrentFileInfo, options: StreamOptions,
            seekOffset: Long, completionListener: ((Any?) -> Unit)?, progressListener: ((Any?) -> Unit)?,
        ): Float = awaitBuffer(engine, requestId, info, options, info.pieceAt(seekOffset), completionListener, progressListener)

        suspend fun awaitSeekBuffer(
            engine: TorrentEngine, requestId: Long, handle: TorrentHandle, info: TorrentFileInfo, options: StreamOptions,
            completionListener: ((Any?) -> Unit)?, progressListener: ((Any?) -> Unit)?,
        ): Float = awaitBuffer(engine, requestId, info, options, engine.seekPiece, completionListener, progressListener)

        /**
         * Waits until options.prebufferPieces pieces from [first] are in, or for
         * options.prebufferTimeoutMs; reports the share that is in (0 to 1) as it grows, and
         * returns it.
         */
        private suspend fun awaitBuffer(
            engine: TorrentEngine, requestId: Long, info: TorrentFileInfo, options: StreamOptions, first: Int,
            completionListener: ((Any?) -> Unit)?, progressListener: ((Any?) -> Unit)?,
        ): Float {
            val pieces = first..minOf(first + maxOf(options.prebufferPieces, 1) - 1, info.lastPiece)
            val deadline = System.currentTimeMillis() + options.prebufferTimeoutMs
            var reported = -1f
            while (true) {
                engine.ensureCurrent(requestId)
                val share = pieces.count { engine.hasPiece(it, requestId) }.toFloat() / (pieces.last - pieces.first + 1)
                if (share != reported) {
                    reported = share
                    progressListener?.invoke(share)
                }
                if (share >= 1f || System.currentTimeMillis() >= deadline) {
                    completionListener?.invoke(share)
                    return share
                }
                delay(100)
            }
        }
    }
}

/** Tags the events of a restore with the torrent's info hash. */
class RestoreLogger(@JvmField val tag: String?)
