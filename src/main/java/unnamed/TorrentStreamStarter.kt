/*
 * Starts streaming one file of a magnet torrent. It first decides whether kept state from a
 * previous run can be reused, which needs the same hash, the same file selection and fresh resume
 * data. It then adds the torrent, gives the chosen file top priority and writes the kept metadata.
 * After that it looks for a container index for up to 12 s, opens a local HTTP server, prefetches
 * the head, the index and the seek regions, and waits for a buffer. A new request id is passed to
 * the later piece, buffer and server calls. On success it starts a readahead thread and returns
 * the playback URLs; otherwise it throws EngineException.
 */
package unnamed

import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import org.libtorrent4j.Priority
import unnamed.EngineStrings as ComposeUiUtils
import unnamed.TorrentEngine as Cache
import unnamed.AnalyticsBatcher as Analytics
import com.norlemex.tv.torrent.event
import org.libtorrent4j.TorrentFlags
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.util.Locale
import java.util.Objects

class TorrentStreamStarter(
    val session: Cache,
    val magnetUri: String,
    val fileSelector: FileSelector,
    val options: StreamOptions,
    val progressListener: (Any?) -> Unit,
    val sources: List<*>,
    val startProgress: Float,
    val completionListener: (Any?) -> Unit,
) {
    suspend fun start(scope: CoroutineScope): StreamInfo {
        session.prepareForStart()
        // Each start takes a fresh id from the shared counter. This id is the one handed to every
        // piece, prefetch and buffer call below.
        val requestId = session.requestCounter.incrementAndGet()
        session.progressMark = 0L
        // The save directory is created if missing so that the walk and the torrent add below have
        // a folder to use.
        val saveDir = session.saveDir().also { it.mkdirs() }

        // Only a 40-character hex btih is recognised and lowercased; otherwise hash is null, kept
        // state is never reused, and the hash is taken from the torrent metadata below.
        val hash = Regex("btih:([0-9a-fA-F]{40})").find(magnetUri)
            ?.groupValues?.get(1)?.lowercase(Locale.ROOT)

        val kept = session.keptTorrent()
        // Both checks need a parsed hash. A magnet without a 40-hex btih never counts as the same
        // torrent or the same selection.
        val sameTorrent = hash != null && kept?.infoHash == hash
        val sameSelection = sameTorrent && kept?.selectorKey == Cache.selectorKey(session, fileSelector)

        // When the torrent matches but the file selection changed, the kept .torrent is copied to
        // torrents.pack.torrent so that its metadata can still be used while the kept state is
        // cleared. A failed copy gives null.
        val packedTorrent = if (hash != null && sameTorrent && !sameSelection) {
            runCatching {
                File(session.stateDir, "torrents.pack.torrent").also { FileIo.copyFile(session.keptTorrentFile(), it) }
            }.getOrNull()
        } else null

        // Resume data is only trusted when no downloaded file is newer than it (5 s tolerance).
        val resumeFresh = sameSelection && run {
            File(session.stateDir, "torrents.kept.resume").takeIf { it.isFile }?.let { export ->
                val exportModified = export.lastModified()
                val newest = saveDir.walk().filter { it.isFile }.maxOfOrNull { it.lastModified() }
                // For example, if the resume file was written at time T, a newest data file at T+4
                // s passes and one at T+6 s fails. An empty save directory gives null and counts
                // as fresh.
                newest == null || newest <= exportModified + 5000L
            } ?: false
        }

        // Kept state survives only when the selection matches and the resume data is fresh.
        if (!sameSelection || !resumeFresh) session.clearKeptState()
        session.updateStatus(null)
        val manager = session.sessionManager()

        // A failure while reading the DHT node count is reported as null instead of stopping the
        // start.
        val dhtNodes = runCatching { manager.dhtNodes() }.getOrNull()
        Analytics.event(
            "session_net",
            properties = mapOf("dht_nodes" to dhtNodes, "state_restored" to session.stateRestored)
        )

        // The kept torrent file is used only together with fresh resume data. Otherwise the cached
        // file for this magnet is used, then the packed copy. The result may be null.
        val torrentFile = when {
            sameSelection && resumeFresh -> session.keptTorrentFile()
            else -> session.cachedTorrentFile(magnetUri) ?: packedTorrent
        }

        val torrentHandle = Cache.addTorrent(
            session,
            manager,
            magnetUri,
            saveDir,
            options,
            progressListener,
            requestId,
            torrentFile,
            sources
        )

        // The current-id check runs before the handle is published as session.currentHandle.
        session.ensureCurrent(requestId)
        synchronized(session.lock) { session.currentHandle = torrentHandle }
        session.hasTorrent = true
        hash?.let { session.pendingRemovals.remove(it) }

        // This block runs under session.lock. Metadata without torrent info fails with the
        // localized metadata-without-info message.
        val fileInfo = synchronized(session.lock) {
            val info = torrentHandle.torrentFile()
                ?: error(ComposeUiUtils.jvmStringsFunction?.invoke(R.string.main_engine_metadata_without_info, arrayOf<Any?>())
                    ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                        .get(null) as Function2<Int, Array<out Any?>, String>).also { ComposeUiUtils.jvmStringsFunction = it }
                        .invoke(R.string.main_engine_metadata_without_info, arrayOf<Any?>()))

            try {
                // A start progress above 0.001 is treated as a resume, so sequential download is
                // turned off; from the beginning it is turned on. Flag errors are ignored.
                if (startProgress > 0.001f) {
                    torrentHandle.unsetFlags(TorrentFlags.SEQUENTIAL_DOWNLOAD)
                } else {
                    torrentHandle.setFlags(TorrentFlags.SEQUENTIAL_DOWNLOAD)
                }
            } catch (_: Throwable) {
            }

            val storage = info.files()

            val paths = List(storage.numFiles()) { storage.filePath(it) }
            val sizes = List(storage.numFiles()) { storage.fileSize(it) }
            val fileIndex = Cache.selectFileIndex(paths, sizes, fileSelector)
            Objects.toString(paths.getOrNull(fileIndex))
            // Every file is ignored except the selected one. For example, with 3 files and index 1
            // the priorities are [IGNORE, TOP_PRIORITY, IGNORE].
            val priorities = Array(storage.numFiles()) { Priority.IGNORE }
            priorities[fileIndex] = Priority.TOP_PRIORITY
            try {
                torrentHandle.prioritizeFiles(priorities)
            } catch (_: Throwable) {
            }

            // When the magnet had no btih, the hash is taken from the metadata as hex.
            val infoHash = hash ?: info.infoHash().toHex()
            val torrentName = info.name()
            val torrentBytes = Cache.torrentBytes(info)
            val selectorKey = Cache.selectorKey(session, fileSelector)

            runCatching {
                // The kept record is written as three lines: the hash, the name and the selector
                // key. Write failures are ignored, as is the torrent-bytes write below.
                FileIo.writeText(File(session.stateDir, "torrents.kept"), "$infoHash\n$torrentName\n$selectorKey")
            }
            torrentBytes?.let { bytes ->
                runCatching {
                    FileIo.writeBytes(session.keptTorrentFile(), bytes)
                }
            }

            TorrentFileInfo(
                pieceCount = info.numPieces(),
                pieceLength = info.pieceLength(),
                fileSize = storage.fileSize(fileIndex),
                fileOffset = storage.fileOffset(fileIndex),
                path = File(saveDir, storage.filePath(fileIndex)).absolutePath,
                fileName = storage.fileName(fileIndex),
                torrentName = info.name(),
                infoHash = infoHash,
                containerIndex = null,
            )
        }

        // This is the torrent-wide piece at the requested position, with progress clamped to 0..1.
        // For example, offset 1,000,000, size 10,000,000, progress 0.5 and piece length 1,048,576
        // give 6,000,000 / 1,048,576 = piece 5.
        val startPiece = (
                (fileInfo.fileOffset + (startProgress.coerceIn(0f, 1f) * fileInfo.fileSize).toLong())
                / fileInfo.pieceLength
                ).toInt()

        session.prioritizeAround(requestId, torrentHandle, fileInfo, startPiece)
        session.requestPieces(requestId, torrentHandle, startPiece)
        // The search for the container index is capped at 12 s. A timeout leaves containerIndex
        // null, and the stream still goes on.
        val containerIndex = withTimeoutOrNull(12_000L) {
            TorrentHandleJob(
                fileInfo,
                session,
                requestId,
                torrentHandle,
                progressListener,
                null
            ).locate()
        }
        val info = fileInfo.copy(containerIndex = containerIndex)
        // The bytes count includes the end position, so end minus start plus 1.
        Analytics.event(
            "container_index",
            properties = mapOf(
                "located" to (containerIndex != null),
                "offset" to containerIndex?.start,
                "bytes" to containerIndex?.let { it.end - it.start + 1 }
            )
        )

        val server = StreamServer(
            StreamSource(info, session, requestId, torrentHandle),
            session.lanAccess
        )
        val running = server.running
        // The socket is opened only if the server is not running yet. Port 0 picks a free port,
        // the backlog is 4, and it binds to all interfaces only when LAN access is on. The accept
        // thread is a daemon.
        if (!running.get()) {
            val address = if (server.lanAccess) InetAddress.getByName("0.0.0.0") else InetAddress.getByName("127.0.0.1")
            val socket = ServerSocket(0, 4, address)
            server.serverSocket = socket
            server.port = socket.localPort
            running.set(true)
            val acceptThread = Thread({ server.acceptConnections(socket) }, "stream-accept")
            acceptThread.isDaemon = true
            acceptThread.start()
        }
        synchronized(session.lock) { session.server = server }

        // Seek target rounded down to a piece boundary.
        val seekOffset = if (startProgress > 0.001f) {
            (startProgress.coerceIn(0f, 0.99f) * info.fileSize).toLong() / info.pieceLength * info.pieceLength
        } else 0L

        Cache.prefetchHead(session, requestId, torrentHandle, info, seekOffset / 2)
        session.prefetchIndex(requestId, torrentHandle, info)
        if (seekOffset > 0) session.prefetchSeek(requestId, torrentHandle, info)

        // From the start, 64 pieces are boosted (with 3000 passed) before waiting for the head
        // buffer. A seek waits for the seek buffer instead.
        val buffered = if (seekOffset <= 0) {
            session.boostPieces(requestId, torrentHandle, info, seekOffset, 64, 3000)
            Cache.awaitHeadBuffer(
                session,
                requestId,
                torrentHandle,
                info,
                options,
                seekOffset,
                completionListener,
                progressListener
            )
        } else {
            Cache.awaitSeekBuffer(
                session,
                requestId,
                torrentHandle,
                info,
                options,
                completionListener,
                progressListener
            )
        }

        val headReady = session.isHeadReady(requestId, info)
        val indexReady = session.isIndexReady(requestId, info)

        // Success needs a positive buffer and a ready head and index. A seek also needs a full
        // buffer, so for example a seek with buffered 0.8 falls through to the head-late error.
        if (buffered > 0f && headReady && indexReady && (seekOffset <= 0 || buffered >= 1f)) {
            // With strict prebuffer, a buffer under 25 % fails when the download rate is below
            // 65536 or unknown. For example, 0.2 at 30,000 throws with 20 and the timeout in
            // seconds.
            if (options.strictPrebuffer && buffered < 0.25f) {
                if ((session.networkStats()?.downloadRate ?: 0) < 65536 || buffered <= 0f) {
                    throw EngineException(
                        ComposeUiUtils.jvmStringsFunction?.invoke(
                            R.string.main_engine_prebuffer_weak,
                            arrayOf<Any?>((buffered * 100).toInt(), options.prebufferTimeoutMs / 1000),
                        )
                            ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                                .get(null) as Function2<Int, Array<out Any?>, String>).also { ComposeUiUtils.jvmStringsFunction = it }
                                .invoke(
                                    R.string.main_engine_prebuffer_weak,
                                    arrayOf<Any?>((buffered * 100).toInt(), options.prebufferTimeoutMs / 1000)
                                ),
                        0
                    )
                }
            }

            // The start offset and the active stream are recorded, then any earlier readahead
            // thread is interrupted before the new one replaces it.
            server.startOffset.set(seekOffset)
            session.activeStream = requestId to info
            session.readaheadThread?.interrupt()
            val readahead = Thread(ReadaheadTask(session, requestId, torrentHandle, server, info))
            readahead.isDaemon = true
            readahead.name = "torrent-readahead"
            readahead.start()
            session.readaheadThread = readahead
            server.path()

            val sizeBytes = info.fileSize
            Analytics.event(
                "serving",
                info.fileName,
                mapOf("size_bytes" to sizeBytes, "piece_kb" to (info.pieceLength / 1024)),
                info.infoHash
            )

            val port = server.port
            // Playback always goes through loopback, even when LAN access is on.
            val playbackUrl = "http://127.0.0.1:$port${server.path()}"
            // The LAN URL uses the first non-loopback IPv4 address of an interface that is up.
            // Enumeration errors or no such address give null.
            val localNetworkUrl = if (server.lanAccess) {
                runCatching {
                    NetworkInterface.getNetworkInterfaces().iterator().asSequence()
                        .filter { it.isUp }
                        .flatMap { nic -> nic.inetAddresses.iterator().asSequence() }
                        .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
                }.getOrNull()?.let { "http://$it:${server.port}${server.path()}" }
            } else {
                null
            }

            return StreamInfo(
                playbackUrl = playbackUrl,
                infoHash = info.infoHash,
                torrentName = info.torrentName,
                fileName = info.fileName,
                sizeBytes = info.fileSize,
                localNetworkPlaybackUrl = localNetworkUrl,
            )
        }

        // Reached when the buffer, head or index conditions above were not met.
        throw EngineException(
            ComposeUiUtils.jvmStringsFunction?.invoke(R.string.main_engine_head_late, arrayOf<Any?>())
                ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as Function2<Int, Array<out Any?>, String>).also { ComposeUiUtils.jvmStringsFunction = it }
                    .invoke(R.string.main_engine_head_late, arrayOf<Any?>()),
            0
        )
    }
}
