package unnamed

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// The pieces that the subtitle auto-sync (SubtitleSyncCoroutine, AlignmentAudioExtractor) calls
// and no file holds.

/** One subtitle cue: from [start] to [end] (ms), its text. */
class Cue(@JvmField val start: Long, @JvmField val text: String, @JvmField val end: Long) {
    val startMs: Long get() = start
    val endMs: Long get() = end
    val content: String get() = text
}

/** SubtitleSyncCoroutine's name for a cue. */
typealias CueEntry = Cue

/** The cues of a SubRip file, in file order. */
fun parseSrtCues(file: File): List<Cue> {
    val time = Regex("(\\d{1,2}):(\\d{2}):(\\d{2})[,.](\\d{3})")
    fun ms(m: MatchResult) = m.destructured.let { (h, mi, s, f) -> ((h.toLong() * 60 + mi.toLong()) * 60 + s.toLong()) * 1000 + f.toLong() }
    return file.readText().replace("\r", "").split(Regex("\n\\s*\n")).mapNotNull { block ->
        val lines = block.trim().lines()
        val at = lines.indexOfFirst { "-->" in it }
        if (at < 0) return@mapNotNull null
        val times = time.findAll(lines[at]).toList()
        if (times.size < 2) null else Cue(ms(times[0]), lines.drop(at + 1).joinToString("\n"), ms(times[1]))
    }
}

/** The alignment of cues to the speech of an audio window: cue time × [scale] + [offsetMs] is audio time. */
data class AlignmentResult(
    val scale: Double,
    val offsetMs: Long,
    val score: Double,
    val rival: Double,
    val baseline: Double,
    val peakZ: Double,
    val cueCount: Int,
    val speechRatio: Double,
    val applied: Boolean,
    val reason: String?,
)

/** Merged cue intervals (cue time, ms), sorted. */
class IntervalSet(@JvmField val starts: DoubleArray, @JvmField val ends: DoubleArray)

/**
 * Scores a scale and offset: how much of the cues' mapped time falls on speech frames beyond what
 * chance (the speech ratio) gives, times the share of all speech that the cues cover. 1 for cues
 * that cover exactly the speech, about 0 for unrelated ones.
 */
class CueScorer(
    private val intervals: IntervalSet,
    private val prefix: IntArray,
    @JvmField val frameMillis: Int,
    @JvmField val originMillis: Double,
    private val speechRatio: Double,
) {
    @JvmField
    val cueTimes: DoubleArray = intervals.starts
    private val frames = prefix.size - 1

    @JvmField
    val endMillis: Double = originMillis + frames.toDouble() * frameMillis

    private fun frameAt(ms: Double): Int = ((ms - originMillis) / frameMillis).toInt().coerceIn(0, frames)

    fun scoreAt(scale: Double, offset: Double): Double {
        val speech = prefix[frames]
        if (speech == 0 || speechRatio >= 1.0) return 0.0
        var covered = 0
        var onSpeech = 0
        for (i in intervals.starts.indices) {
            val a = intervals.starts[i] * scale + offset
            val b = intervals.ends[i] * scale + offset
            if (b <= originMillis || a >= endMillis) continue
            val fa = frameAt(a)
            val fb = frameAt(b)
            covered += fb - fa
            onSpeech += prefix[fb] - prefix[fa]
        }
        if (covered == 0) return 0.0
        val precision = (onSpeech.toDouble() / covered - speechRatio) / (1.0 - speechRatio)
        return precision * min(1.0, covered.toDouble() / speech)
    }

    /** The index of the first cue whose mapped start is in the window. */
    fun indexAt(scale: Double, offset: Double): Int {
        var i = 0
        while (i < cueTimes.size && cueTimes[i] * scale + offset < originMillis) i++
        return i
    }
}

object SubtitleAligner {
    /** The scales tried: the usual frame-rate conversions (23.976, 24, 25 fps) both ways, and none. */
    @JvmField
    val scaleFactors = doubleArrayOf(23.976 / 25.0, 24.0 / 25.0, 23.976 / 24.0, 1.0, 24.0 / 23.976, 25.0 / 24.0, 25.0 / 23.976)

    /** The level (dB, bins of 0.5) below which [q] of the [count] histogrammed frames lie. */
    @JvmStatic
    fun percentile(histogram: IntArray, count: Int, q: Double): Double {
        val wanted = q * count
        var seen = 0
        for (bin in histogram.indices) {
            seen += histogram[bin]
            if (seen >= wanted) return bin * 0.5
        }
        return (histogram.size - 1) * 0.5
    }

    /** Flips every run of [value] shorter than [minRun] frames to the other value. */
    @JvmStatic
    fun smooth(frames: BooleanArray, value: Boolean, minRun: Int) {
        var i = 0
        while (i < frames.size) {
            if (frames[i] != value) {
                i++
                continue
            }
            var j = i
            while (j < frames.size && frames[j] == value) j++
            if (j - i < minRun) for (k in i until j) frames[k] = !value
            i = j
        }
    }

    @JvmStatic
    fun rejected(speechRatio: Double, reason: String) =
        AlignmentResult(1.0, 0L, 0.0, 0.0, 0.0, 0.0, 0, speechRatio, false, reason)
}

/** Orders cues by their start (AlignmentAudioExtractor's sort). */
class DependencyGraph(@Suppress("unused") private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as Cue).start.compareTo((b as Cue).start)
}

// The decompiled suspend lambda that AlignmentAudioExtractor is: its continuation, scope and base.
interface Vm

interface Mn : CoroutineScope

interface bB {
    fun g(obj: Any?, obj2: Any?): Any?
}

abstract class gm0(@Suppress("unused") arity: Int, @Suppress("unused") completion: Vm?) : Vm {
    abstract fun k(continuation: Vm?, obj: Any?): Vm

    abstract fun n(obj: Any?): Any?
}

/** A failed result (kotlin.Result's failure), with its exception. */
class Ec0(@JvmField val exception: Throwable)

object Fc0 {
    @JvmStatic
    fun b(result: Any?): Throwable? = (result as? Ec0)?.exception
}

object KZ {
    /** Throws the failure that a resumed result holds. */
    @JvmStatic
    fun W(result: Any?) {
        if (result is Ec0) throw result.exception
    }
}

class Ks0 {
    companion object {
        @JvmField
        val a: Unit = Unit
    }
}

object ProcessWaiter {
    @JvmField
    val isAtLeastN: Boolean = true

    @JvmStatic
    fun waitFor(process: Process, timeout: Long, unit: TimeUnit): Boolean = process.waitFor(timeout, unit)
}

object ProcessKiller {
    @JvmStatic
    fun forceKill(process: Process) {
        process.destroyForcibly()
    }
}

object bl0 {
    @JvmStatic
    fun b1(n: Int, text: String): String = text.take(n)

    /** [text] split at [delimiters], at most [limit] parts (0: all) (StoryIntroStore). */
    @JvmStatic
    fun S0(text: String, delimiters: Array<String>, limit: Int, mask: Int): List<String> = text.split(*delimiters, limit = limit)
}

object u9 {
    @JvmStatic
    fun X(array: IntArray, value: Int) = array.fill(value)
}

object QR {
    /** A text size in sp, as the text shims take it (FloatStateFactory.sp); PlayerSearchUi's labels. */
    @JvmStatic
    fun V(value: Int): Long = FloatStateFactory.sp(value)
}

object L6 {
    /** The [fromEnd]th element from the end of [list] (1 is the last). */
    @JvmStatic
    fun i(fromEnd: Int, list: List<Any?>): Any? = list[list.size - fromEnd]
}

/** The IO dispatcher, under the auto-sync's name. */
object Bs {
    @JvmField
    val b = Dispatchers.IO
}

/** The app's string slot ([stringResolver]), under the name that the auto-sync and the Cast files use. */
object LocalizedStrings {
    var resolver: ((Int, Array<out Any?>) -> String)?
        get() = stringResolver
        set(value) {
            stringResolver = value
        }
}

/** The auto-sync's name for [ReflectionHelper.getStaticField]. */
object ReflectionUtil {
    @JvmStatic
    fun staticValue(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectionHelper.getStaticField(className, field, receiver, castMessage, arity)
}

/** The stream that plays: where ffmpeg reads it, and its length. */
data class PlayingStream(val source: String, val length: Long)

/** The audio that a window can read: its bytes from the window's start on, and where they are read. */
class AudioSpan(val size: Long, val source: String)

object CacheProvider {
    /** The stream that the player screen plays, set while it shows. */
    @Volatile
    @JvmField
    var playing: PlayingStream? = null

    @JvmStatic
    fun playerCache(context: Context): PlayingStream? = playing
}

/**
 * What of the stream an audio window from [startMs] can read: the bytes from there to the end
 * (the stream server waits for pieces that are not in yet), and the bytes per millisecond.
 */
fun coverage(plan: PlayingStream?, totalMs: Long, startMs: Long): Pair<AudioSpan, Double>? {
    if (plan == null || plan.length <= 0L || totalMs <= 0L) return null
    val perMs = plan.length.toDouble() / totalMs
    val from = (startMs * perMs).toLong()
    return AudioSpan(max(0L, plan.length - from), plan.source) to perMs
}

/** Cuts and aligns one audio window with the bundled ffmpeg (AlignmentAudioExtractor); null when it can't. */
fun extract(context: Context, startMs: Long, source: String, durationMs: Long, audioTrack: Int?, cues: List<Cue>): AlignmentResult? {
    QualityPolicy.ffmpeg = File(context.applicationInfo.nativeLibraryDir, "libffmpegexec.so")
    val scope = object : Mn, CoroutineScope by CoroutineScope(Dispatchers.IO) {}
    return AlignmentAudioExtractor(context, startMs, source, durationMs, audioTrack, cues, null).g(scope, null) as AlignmentResult?
}
