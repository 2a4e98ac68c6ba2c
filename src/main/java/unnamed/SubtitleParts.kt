package unnamed

import androidx.compose.runtime.Composer

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleLinkCode
import com.norlemex.tv.catalog.SubtitleOption
import com.norlemex.tv.catalog.SubtitleSearch
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// The pieces that the subtitle files call and no file holds, each joined to what the app, Kotlin
// or Compose already has.

/**
 * The subtitle search for a title (its IMDb id), its episode, in the given languages, with the
 * video's hash when known: the app's own search ([searchSubtitleFetch]), which gives an empty,
 * unconfigured result when it fails.
 */
suspend fun CatalogClient.subtitleSearch(
    titleId: String,
    season: Int?,
    episode: Int?,
    languages: String,
    videoHash: String?,
): SubtitleSearch = searchSubtitleFetch(titleId, null, null, season, episode, languages, videoHash)

/**
 * The subtitle service's movie hash of a video file: its size plus the 64-bit little-endian words
 * of its first and last 64 KiB, as 16 hex digits. Null when the file can't be read or is shorter
 * than 64 KiB.
 */
fun computeBinarySub1Hash(fileName: String, fileSize: Long): String? {
    val file = File(fileName)
    val chunk = 65536L
    if (!file.isFile || fileSize < chunk) return null
    return runCatching {
        RandomAccessFile(file, "r").use { raf ->
            var hash = fileSize
            for (start in longArrayOf(0L, fileSize - chunk)) {
                val bytes = ByteArray(chunk.toInt())
                raf.seek(start)
                raf.readFully(bytes)
                val words = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
                while (words.hasRemaining()) hash += words.get()
            }
            String.format("%016x", hash)
        }
    }.getOrNull()
}

/** The delay report's names for the option's hash match and release. */
val SubtitleOption.hashMatched: Boolean get() = moviehashMatch
val SubtitleOption.releaseName: String? get() = release

/** The app's event log (the delay report's and the auto-sync's events). */
object Analytics {
    fun track(event: String, message: String?, props: Map<String, Any?> = emptyMap()) =
        AnalyticsBatcher.track(event, message, props)
}

/** The link-code request's URL, built as OkHttp's HttpUrl. */
class RequestBuilder {
    private var url: String = ""

    fun setUrl(base: HttpUrl?, url: String) {
        this.url = base?.resolve(url)?.toString() ?: url
    }

    fun build(): HttpUrl = url.toHttpUrl()
}

fun HttpUrl.resolve(): HttpUrl.Builder = newBuilder()

val HttpUrl.urlString: String get() = toString()

/** A bare request to the catalog server: an empty body (OkHttp gives a POST none otherwise). */
suspend fun CatalogClient.sendRequest(method: String, url: String): String =
    executeRequest(method, url, if (method == "GET" || method == "HEAD") null else "")

fun <T> Json.decode(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)

/** The link code, or null when the request fails. */
internal suspend fun CatalogClient.runHttpBlock(request: SubtitleLinkCodeRequest): SubtitleLinkCode? =
    fetchOrNull { request() }

/** Whether the subtitle setting is on, as Compose state. */
class BooleanState(value: Boolean) : MutableState<Boolean> by mutableStateOf(value)

/** The subtitle size, as Compose state. */
class ParcelableFloatState(value: Float) : MutableFloatState by mutableFloatStateOf(value)

/** The policy SubtitleSettings names for its enabled flag: structural equality. */
object DefaultPolicy {
    /** Structural equality, as AccountPickerKt's remembered flags name it. */
    @JvmField
    val structural: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** A counter state of the given start (SubtitleSettings' colour, background, edge and delay). */
object M3 {
    @JvmStatic
    fun C(value: Int) = CounterState(value)

    /** A string resource in a composition (PlayerSearchUi's search lines). */
    @JvmStatic
    fun L(resId: Int, composer: Composer): String = ChannelKt.stringResource(resId, composer)

    /** The changed flags that a restart block hands on (Compose's updateChangedFlags; PlaybackStep's). */
    @JvmStatic
    fun Q(changed: Int): Int = unnamed.castui.Restarts.flags(changed)
}

/** The empty string set that a preference read falls back on. */
class Gv {
    companion object {
        @JvmField
        val a: Set<String> = emptySet()
    }
}

/** A list's elements as a set, in their order; or sorted. */
object Gi {
    /** The items sorted by [comparator]. */
    @JvmStatic
    fun W0(items: Iterable<Any?>, comparator: Comparator<Any?>): List<Any?> = items.sortedWith(comparator)

    /** The [index]th item, or null (StoryIntroStore). */
    @JvmStatic
    fun <T> N0(index: Int, list: List<T>): T? = list.getOrNull(index)
}

/** A decimal text as a long, or null. */
object il0 {
    @JvmStatic
    fun u0(text: String): Long? = text.toLongOrNull()

    /** A decimal text as an int, or null (StoryIntroStore). */
    @JvmStatic
    fun t0(text: String): Int? = text.toIntOrNull()
}

/** Maps' helpers: the capacity of a hash set that holds [size] elements without growing, and a map of pairs. */
object MapCapacity {
    @JvmStatic
    fun forSize(size: Int): Int = if (size < 3) size + 1 else ((size / 0.75f) + 1f).toInt()

    /** The map of [pairs] (the too-slow reports' data). */
    @JvmStatic
    fun mapOf(vararg pairs: Pair<String, Any?>): Map<String, Any?> = kotlin.collections.mapOf(*pairs)

    /** The map's value for [key] (Kotlin's Map.getValue: a missing key throws), as PlaybackCommandJob names it. */
    @JvmStatic
    fun getValue(key: Any?, map: Map<Any?, Any?>): Any? = map.getValue(key)
}

/** A collection's size, else [default]. */
object Ii {
    @JvmStatic
    fun A0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

/**
 * A shrunk helper class of several libraries' members: [t] clamps a value into a range; [j0] is the
 * resource id of a Cast notification part by its name (CastOptionsProvider), and the Cast stand-in
 * (stubs/cast) has no notification resources, so every part has none (0).
 */
object Vz0 {
    @JvmStatic
    fun t(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun j0(name: String): Int = 0

    /** A float clamped into min..max (PlayerSearchUi's bar and sheen). */
    @JvmStatic
    fun s(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

object MathKt {
    @JvmStatic
    fun coerceIn(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}

/** A pair: a subtitle appearance option's label and value, or decoded audio's samples and rate. */
class W00(@JvmField val a: Any?, @JvmField val b: Any?)

/** A colour option's colour (Compose's packed colour). */
class ColorValue(@JvmField val packed: Long) {
    val color: Color get() = Color(packed.toULong())

    /** The packed colour, as AccountPickerKt's avatar colours read it. */
    @JvmField val value: Long = packed

    companion object {
        @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
    }
}

/** The packed value of an ARGB colour. */
object AppUiUtilsKt {
    @JvmStatic
    fun colorOf(argb: Long): Long = Color(argb.toInt()).value.toLong()

    /** The same, under the name that UpdateUiKt uses. */
    @JvmStatic
    fun shiftToHigh(argb: Long): Long = colorOf(argb)

    /**
     * A coroutine step's result (Kotlin's Result.throwOnFailure, as PlaybackCommandJob names it): a
     * failure's exception is thrown. The raw result taken as a Result tells a failure apart.
     */
    @JvmStatic
    fun throwIfFailure(result: Any?) {
        Result.success(result).exceptionOrNull()?.let { throw it }
    }
}

/** Kotlin's regular expression calls as SubtitleScoring spells them. */
class RegexPattern(regex: String) {
    @JvmField
    val pattern: Pattern = Pattern.compile(regex)

    companion object {
        @JvmStatic
        fun findFirst(regex: RegexPattern, text: String): MatchResultHolder? {
            val matcher = regex.pattern.matcher(text)
            return if (matcher.find()) MatchResultHolder(matcher) else null
        }
    }
}

class MatchResultHolder(private val matcher: Matcher) {
    val groups: MatchGroups get() = MatchGroups(matcher)
}

class MatchGroups(private val matcher: Matcher) {
    fun get(index: Int): String? = matcher.group(index)
}

object SetFactory {
    @JvmStatic
    fun setOf(items: Array<Any?>): Set<Any?> = items.toSet()
}

object NumberParsers {
    @JvmStatic
    fun equalsText(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}

object ListUtils {
    @JvmStatic
    fun listOf(items: Array<out Any?>): List<Any?> = items.toList()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object StringUtils {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun requireNonNegativeLimit(limit: Int) = require(limit >= 0) { "Limit must be non-negative, but was $limit" }

    /** Whether [text] is empty or only whitespace (PlayerStatusKt). */
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}

class EmptySets {
    companion object {
        @JvmField
        val INSTANCE: Set<Any?> = Collections.emptySet()
    }
}

/** A suspend step that SubtitleSelectAction starts in the player's scope. */
fun interface SuspendStep {
    suspend fun run(scope: CoroutineScope)
}
