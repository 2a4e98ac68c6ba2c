package unnamed

import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import java.io.File
import kotlin.math.min

/**
 * The detail's play queue (DispatchLambda's modes 0 and 1), and the audio decoding that the subtitle auto-sync calls (AlignmentAudioExtractor): the window's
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

    /**
     * The queue that the detail's play starts: [magnet] plays, the other playable sources of
     * [magnets] that refused none of this session's starts ([refused]) are its fallbacks. On a
     * series the item is the episode picked on the detail (DetailPlayback.picked). [autoPlay] is
     * the item's; [otherLanguage] (the detail's other-language play) keeps only the dubbed
     * sources as fallbacks. [mask] is the call's default mask (bit 3: [autoPlay],
     * bit 5: [otherLanguage] take their defaults, false).
     */
    @JvmStatic
    @JvmName("buildPlayQueue")
    internal fun buildPlayQueue(
        detail: TitleDetail,
        magnet: Magnet,
        magnets: List<Magnet>,
        autoPlay: Boolean,
        refused: RefusedMagnetStore,
        otherLanguage: Boolean,
        mask: Int,
    ): PlayQueue {
        val auto = autoPlay && mask and 8 == 0
        val dubbed = otherLanguage && mask and 32 == 0
        val fallbacks = MagnetFilters.playable(magnets)
            .filter { it != magnet && !refused.isRefused(it) && (!dubbed || it.foreignDub) }
        val picked = DetailPlayback.picked.value?.takeIf { it.first == detail.id }?.second
        val item = MagnetItem(
            magnet, magnet.label, null, fallbacks, detail.id, detail.title, picked?.season, picked?.episode, null, auto,
        )
        return PlayQueue(listOf(item), 0, emptyList())
    }
}
