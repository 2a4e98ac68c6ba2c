package unnamed

import kotlinx.coroutines.coroutineScope
import org.libtorrent4j.TorrentHandle
import java.io.File

/** The file behind a stream, by path. */
class FileEntry(@JvmField val file: String)

/**
 * What a [StreamServer] serves: one file of a torrent in one start of the engine. [id] is the
 * start's request id; [hasByte] and [availableEnd] tell which bytes are downloaded.
 */
abstract class TorrentStream(
    @JvmField val engine: TorrentEngine,
    @JvmField val id: Long,
    @JvmField val entry: FileEntry,
) {
    @JvmField
    val source: StreamSource = this as StreamSource

    abstract fun hasByte(position: Long): Boolean

    /** End (exclusive) of the downloaded run of bytes that [position] is in. */
    abstract fun availableEnd(position: Long): Long
}

/** The chosen file of a torrent, read as its pieces come in. */
class StreamSource(
    @JvmField val info: TorrentFileInfo,
    engine: TorrentEngine,
    requestId: Long,
    @JvmField val handle: TorrentHandle,
) : TorrentStream(engine, requestId, FileEntry(info.path)) {
    @JvmField
    val length: Long = info.fileSize

    override fun hasByte(position: Long): Boolean =
        position in 0 until length && handle.havePiece(info.pieceAt(position))

    override fun availableEnd(position: Long): Long {
        var piece = info.pieceAt(position)
        while (piece <= info.lastPiece && handle.havePiece(piece)) piece++
        return minOf(piece.toLong() * info.pieceLength - info.fileOffset, length)
    }
}

/**
 * Finds the container's index in the file, waiting for the pieces that it reads: the moov box of
 * an MP4 (or MOV, M4V) by walking its top-level boxes. Other containers give null.
 */
class TorrentHandleJob(
    private val info: TorrentFileInfo,
    private val engine: TorrentEngine,
    private val requestId: Long,
    private val handle: TorrentHandle,
    private val progressListener: ((Any?) -> Unit)?,
    private val continuation: Any?,
) {
    suspend fun locate(): ContainerIndex? = coroutineScope {
        if (!Regex("(?i)\\.(mp4|m4v|mov)$").containsMatchIn(info.fileName)) return@coroutineScope null
        val read = PieceReader(
            PieceStorage(File(info.path), info.fileOffset, info.pieceLength),
            engine, requestId, handle, { engine.updateStatus(it) }, this,
        )
        var offset = 0L
        while (offset + 8 <= info.fileSize) {
            val header = read(offset, minOf(16L, info.fileSize - offset).toInt()) ?: return@coroutineScope null
            var size = (0 until 4).fold(0L) { acc, i -> (acc shl 8) or (header[i].toLong() and 0xff) }
            val type = String(header, 4, 4, Charsets.ISO_8859_1)
            if (size == 1L && header.size >= 16) size = (8 until 16).fold(0L) { acc, i -> (acc shl 8) or (header[i].toLong() and 0xff) }
            if (size == 0L) size = info.fileSize - offset
            if (size < 8 || offset + size > info.fileSize) return@coroutineScope null
            if (type == "moov") return@coroutineScope ContainerIndex(offset, offset + size - 1)
            offset += size
        }
        null
    }
}

/** Keeps the pieces just ahead of what the server has sent wanted first, until the start ends. */
class ReadaheadTask(
    private val engine: TorrentEngine,
    private val requestId: Long,
    private val handle: TorrentHandle,
    private val server: StreamServer,
    private val info: TorrentFileInfo,
) : Runnable {
    override fun run() {
        try {
            while (!Thread.currentThread().isInterrupted && engine.isActive(requestId)) {
                val piece = info.pieceAt(server.bytesSent.get())
                engine.prioritize(requestId, handle, piece, minOf(piece + TorrentEngine.WINDOW_PIECES - 1, info.lastPiece))
                Thread.sleep(500)
            }
        } catch (_: InterruptedException) {
        }
    }
}
