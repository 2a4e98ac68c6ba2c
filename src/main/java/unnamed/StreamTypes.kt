package unnamed

import java.io.File

/**
 * The types that a stream start passes around: what to play from a torrent, how long to
 * prebuffer, and what the player gets back.
 */

/** Which file of a torrent to play: the given index, else the episode's file, else the largest video. */
data class FileSelector(val fileIndex: Int?, val season: Int?, val episode: Int?)

/**
 * How a start prebuffers: [prebufferPieces] pieces from the start point, for at most
 * [prebufferTimeoutMs]; a strict start fails when too little came in on a weak connection.
 */
data class StreamOptions(val prebufferPieces: Int, val strictPrebuffer: Boolean, val prebufferTimeoutMs: Long) {
    companion object {
        /** Two pieces from the start point, within a minute. */
        @JvmField
        val STANDARD = StreamOptions(2, false, 60_000L)

        /** A source not yet proven (unverified, or failed before) with another left: a weak start fails, for the next. */
        @JvmField
        val FAILOVER = StreamOptions(2, true, 60_000L)
    }
}

/** What the player gets: the local URL of the chosen file and what it is. */
data class StreamInfo(
    val playbackUrl: String,
    val infoHash: String,
    val torrentName: String,
    val fileName: String,
    val sizeBytes: Long,
    val localNetworkPlaybackUrl: String?,
)

/** Byte range (inclusive) of a container's index, such as an MP4's moov box, in the file. */
data class ContainerIndex(val start: Long, val end: Long)

/** The chosen file of a torrent; piece indices are torrent-wide, hence [fileOffset]. */
data class TorrentFileInfo(
    val pieceCount: Int,
    val pieceLength: Int,
    val fileSize: Long,
    val fileOffset: Long,
    val path: String,
    val fileName: String,
    val torrentName: String,
    val infoHash: String,
    val containerIndex: ContainerIndex?,
) {
    /** The piece that holds the file's byte at [offset]. */
    fun pieceAt(offset: Long): Int = ((fileOffset + offset.coerceIn(0L, maxOf(fileSize - 1, 0L))) / pieceLength).toInt()

    val firstPiece: Int get() = pieceAt(0)

    val lastPiece: Int get() = pieceAt(fileSize - 1)
}

/** A stream start failed; [code] tells the kind (0: the start itself). */
class EngineException(message: String, val code: Int) : Exception(message)

/** File writes of the engine's kept state. */
object FileIo {
    fun copyFile(from: File, to: File) {
        from.copyTo(to, overwrite = true)
    }

    fun writeText(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    fun writeBytes(file: File, bytes: ByteArray) {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}

/**
 * The string formatter (JvmStrings), loaded by name on first use and kept here; the engine's
 * files name it ComposeUiUtils (jvmStringsFunction) and Strings (resolver) through their imports.
 */
object EngineStrings {
    @JvmField
    @Volatile
    var jvmStringsFunction: Function2<Int, Array<out Any?>, String>? = null

    var resolver: ((Int, Array<out Any?>) -> String)?
        get() = jvmStringsFunction
        set(value) {
            jvmStringsFunction = value
        }
}

/** The part of a file that a [PieceReader] reads: the file, where it starts in the torrent, the piece size. */
class PieceStorage(val file: File, val startOffset: Long, val pieceLength: Int)
