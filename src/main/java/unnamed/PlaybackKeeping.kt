package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableState

// The pieces that the files which keep a title playing (the watchdogs, the speed sampler, the
// source's exceptions) call and no file holds, each joined to what the app already has.

/** A source's start budget: when it began, and whether its start has failed or playback began. */
class SourceState(@JvmField val clock: () -> Long = { SystemClock.elapsedRealtime() }) {
    /** A fresh state, as StreamSpeedMonitor makes one in place of a used-up state: nothing tried yet ([SourceStatus.IDLE]). */
    @Suppress("UNUSED_PARAMETER")
    constructor(status: SourceStatus) : this()

    @JvmField
    val startedAt: Long = clock()

    /** The start has failed; StreamSpeedMonitor reads it as [exhausted] (the play's sources are used up). */
    @JvmField
    var exhausted: Boolean = false

    var failed: Boolean
        get() = exhausted
        set(value) {
            exhausted = value
        }

    @JvmField
    var playbackStarted: Boolean = false

    fun hasFailed(): Boolean = failed

    /** Info hashes (lowercase) of the sources whose start failed in this play. */
    @JvmField
    val failedHashes: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The same set, as StreamSpeedMonitor adds the source that it left for being too slow. */
    @JvmField
    val triedHosts: MutableSet<String> = failedHashes

    /** The play's start budget that the heavy sources' attempts spent. */
    private var spentMs = 0L

    fun remainingMs(): Long = (BUDGET_MS - spentMs).coerceAtLeast(0L)

    fun isOverdue(): Boolean = remainingMs() <= 0L

    fun spend(ms: Long) {
        spentMs += ms
    }

    companion object {
        /** How long the sources of one play may take to start, in all. */
        const val BUDGET_MS = 300_000L
    }
}

/** A live session's stream, whose [bitrate] (bytes a second) decides the first-frame wait. */
class NorlemexIptvSession(@JvmField val bitrate: Int)

/** How much of the playing source has come in so far. */
class DownloadStatus(@JvmField val downloadedBytes: Long)

/** One reading of the bytes come in, at [timeMs] (elapsed realtime). */
class SpeedSample(@JvmField val timeMs: Long, @JvmField val bytes: Long)

/** The flag states of the watchdogs, read as set or on. */
fun MutableState<Boolean>.isSet(): Boolean = value

fun MutableState<Boolean>.isOn(): Boolean = value

/** AnalyticsBatcher.track under the names that the watchdogs give its data. */
fun AnalyticsBatcher.track(event: String, properties: Map<String, Any?>) = track(event, null, data = properties)

fun AnalyticsBatcher.track(event: String, mapValues: Map<String, Any?>, message: String? = null) =
    track(event, message, data = mapValues)

fun AnalyticsBatcher.track(event: String, params: Map<String, Any?>, tag: String? = null, unused: Unit = Unit) =
    track(event, tag, data = params)

/** The JVM string table's slot (StringTable.jvmStrings), under the names these files use. */
object StringLookup {
    var resolver: ((Int, Array<out Any?>) -> String)?
        get() = StringTable.jvmStrings
        set(value) {
            StringTable.jvmStrings = value
        }
}

object StringTableHolder {
    var strings: ((Int, Array<out Any?>) -> String)?
        get() = StringTable.jvmStrings
        set(value) {
            StringTable.jvmStrings = value
        }
}

/** [ReflectiveLoader.loadStatic] under the watchdog's name. */
fun ReflectiveLoader.loadStaticField(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
    loadStatic(className, field, receiver, castMessage, arity)

object ReflectUtils {
    @JvmStatic
    fun loadStatic(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectiveLoader.loadStatic(className, field, receiver, castMessage, arity)
}

/**
 * A jump that the viewer made over an intro: from [start] to [end] (ms) of the episode whose
 * intro marks were [recognized] to [total] (s); StoryIntroStore keeps the last one per episode.
 */
data class SegmentRange(
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val recognized: Int?,
    @JvmField val total: Int?,
) {
    val startMs: Long get() = start
    val endMs: Long get() = end
    val introStartSec: Int? get() = recognized
    val introEndSec: Int? get() = total
}

/** A learned intro, from averaging two jumps (IntroSkipController's other outcome beside PendingJump). */
class LearnedResult(@JvmField val segment: IntroSegment)

/** StoryIntroStore's text helpers beside bl0, Gi and il0 (the subtitle files'): concat. */
object StringConcat {
    @JvmStatic
    fun join(prefix: String, value: Any?): String = prefix + value

    /** The parts one after another (ActionInvoker's lookup report and tracker rewrite). */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
