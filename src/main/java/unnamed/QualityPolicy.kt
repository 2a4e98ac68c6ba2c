package unnamed

import java.io.File
import kotlin.math.min

/**
 * The audio decoding that the subtitle auto-sync calls (AlignmentAudioExtractor): the window's
 * file decoded by the bundled ffmpeg to 16-bit mono samples at 8 kHz.
 */
object QualityPolicy {
    private const val AAC_PRIMING_SAMPLES = 1024

    /** The bundled ffmpeg, set by the auto-sync before it cuts a window. */
    @Volatile
    @JvmField
    var ffmpeg: File? = null

    /** The samples and their rate, as a pair (short[], Integer). */
    @JvmStatic
    fun decodeAudio(file: File): W00 {
        val exe = checkNotNull(ffmpeg) { "no ffmpeg" }
        val process = ProcessBuilder(
            exe.path, "-nostdin", "-loglevel", "error", "-i", file.path, "-f", "s16le", "-ac", "1", "-ar", "8000", "pipe:1",
        ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val bytes = process.inputStream.use { it.readBytes() }
        check(process.waitFor() == 0) { "ffmpeg could not decode ${file.name}" }
        // An AAC stream starts with one frame (1024 samples) of encoder priming that ADTS does not
        // mark; it is dropped so that sample 0 is the window's start.
        val skip = min(AAC_PRIMING_SAMPLES, bytes.size / 2)
        val samples = ShortArray(bytes.size / 2 - skip) { n ->
            val i = n + skip
            ((bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)).toShort()
        }
        return W00(samples, 8000)
    }
}
