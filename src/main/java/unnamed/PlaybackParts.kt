package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import com.norlemex.tv.MainActivity
import com.norlemex.tv.catalog.Magnet
import java.io.File

// The pieces that the playback files call and no file holds, each joined to what the app or
// Media3 already has.

/** A Compose state made with an equality policy (PlayerCache's playback flag). */
object StateFactory {
    @JvmStatic
    fun <T> create(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** The same, under the name that UpdateUiKt uses. */
    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    /** RemoteUiComponents' states: a mutable state held as StateHolder. */
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: EqualityPolicy): StateHolder =
        StateHolder(androidx.compose.runtime.mutableStateOf(value, policy))

    /** RemoteUiComponents' collected flows (collectAsState), held as StateHolder. */
    @JvmStatic
    fun collectAsState(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: androidx.compose.runtime.Composer): StateHolder =
        @Suppress("UNCHECKED_CAST")
        StateHolder(RemoteComposeCalls.collectAsState(flow, composer) as androidx.compose.runtime.State<Any?>)

    /** SubtitleSettings' enabled flag. */
    @JvmStatic
    fun create(value: Boolean, policy: DefaultPolicy): BooleanState = BooleanState(value)

    /** The same, under the name that PlayerStatusKt uses. */
    @JvmStatic
    fun <T> mutableState(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** The casting screen's seek bar (PlaybackStep's name for it): [CastSeekBar]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    @androidx.compose.runtime.NonRestartableComposable
    @androidx.compose.runtime.ExplicitGroupsComposable
    fun collect(position: Long, duration: Long, buffered: Long, onSeekTo: (Any?) -> Unit) =
        CastSeekBar(position, duration, buffered, onSeekTo)
}

object EqualityPolicies {
    @JvmField
    val structural: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** A session that plays somewhere else (a cast device); PlayerCache.release only disconnects it. */
interface RemoteController {
    fun disconnect()
}

/** What drives the player from outside the player screen (the catalog actions' player). */
interface PlayerController

/** The size of the playing video, which MainActivity reads for picture-in-picture as PlaybackFlags.videoSize. */
var PlayerCache.sessionHolder: Pair<Int, Int>?
    get() = PlaybackFlags.videoSize
    set(value) {
        PlaybackFlags.videoSize = value
    }

/** Something the player screen lets go of after a short wait (the player, as it leaves). */
fun interface Releasable2 {
    fun release()
}

/** A track of one type as the player's track menus list it. */
typealias VideoPlayerTrackInfo = TrackInfo

/**
 * Counts kept for the playback report while a title plays; IntroSkipController adds the time
 * played ([activeMs]) and paused ([idleMs]) and, each tick, the stream's peers ([chapterTotal] over
 * [sampleCount] samples).
 */
data class PlaybackStats(
    val rebufferCount: Int = 0,
    val activeMs: Long = 0L,
    val idleMs: Long = 0L,
    val chapterTotal: Long = 0L,
    val sampleCount: Int = 0,
)

/** The flag that tells a buffering state comes from a seek or a stall (true while buffering). */
fun isSeeking(buffering: MutableState<Boolean>): Boolean = buffering.value

/** True once the first frame has shown: later buffering counts as a rebuffer. */
fun isRepeatEnabled(firstFrameShown: MutableState<Boolean>): Boolean = firstFrameShown.value

/** Shows (or hides) the player's controls. */
fun setPlaybackControlsVisible(controlsVisible: MutableState<Boolean>, visible: Boolean) {
    controlsVisible.value = visible
}

/** Errors of a decoder that can't take the stream's format. */
val decoderErrorCodes: Set<Int> = setOf(
    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
    PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
    PlaybackException.ERROR_CODE_DECODING_FAILED,
    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
    PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
)

/** Errors of a side-loaded subtitle file. */
val subtitleErrorCodes: Set<Int> = setOf(
    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
    PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
)

/** Errors of reading the local stream: its server, or the bytes it serves. */
val streamErrorCodes: Set<Int> = setOf(
    PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
    PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
    PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
)

/** The stream's media item, with the subtitle file at [cacheUri] side-loaded when there is one. */
fun buildMediaItem(url: String, cacheUri: String?): MediaItem {
    val builder = MediaItem.Builder().setUri(url)
    if (cacheUri != null) {
        val mime = if (cacheUri.endsWith(".vtt")) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP
        builder.setSubtitleConfigurations(
            listOf(
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(cacheUri))
                    .setMimeType(mime)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build(),
            ),
        )
    }
    return builder.build()
}

/** Plays the [index]th track group of [type]. */
fun applyTrackOverride(player: Player, type: Int, index: Int) {
    val group = player.currentTracks.groups.filter { it.type == type }.getOrNull(index) ?: return
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
        .build()
}

/** One track group as its menu entry: its language or label, its index and its channels. */
fun toTrackInfo(group: Tracks.Group, index: Int): VideoPlayerTrackInfo {
    val format = group.getTrackFormat(0)
    val label = format.label ?: format.language ?: "#${index + 1}"
    return TrackInfo(label, index, format.channelCount)
}

fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** PlaybackListener's call to MainActivity.updatePictureInPictureParams, by its name for the flag. */
fun MainActivity.updatePictureInPictureParams(autoEnter: Boolean) = updatePictureInPictureParams(enabled = autoEnter)

/** PlaybackListener's events, with their fields as [props]. */
fun AnalyticsBatcher.track(event: String, message: String? = null, props: Map<String, Any?>) =
    track(event, message, data = props)

/** The JVM string table's slot ([stringResolver]), under the names PlaybackListener and PlaybackRetryLoop use. */
object StringTable {
    var jvmStrings: ((Int, Array<out Any?>) -> String)?
        get() = stringResolver
        set(value) {
            stringResolver = value
        }

    var stringsProvider: ((Int, Array<out Any?>) -> String)?
        get() = stringResolver
        set(value) {
            stringResolver = value
        }
}

/** PlaybackListener's name for [ReflectionHelper.getStaticField]. */
object ReflectiveLoader {
    @JvmStatic
    fun loadStatic(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectionHelper.getStaticField(className, field, receiver, castMessage, arity)
}

/** The source id of a magnet, under the name PlayQueue uses. */
fun Magnet.infoHash(): String = infoHash

/** Picks the sources to play of a list: the ones not marked dead, in their order. */
fun interface StreamSelector {
    fun select(magnets: List<Magnet>): List<Magnet>
}

val ServiceLocator.streamSelector: StreamSelector
    get() = StreamSelector { MagnetFilters.playable(it) }

/** A string as a JSON string literal, quoted and escaped. */
object JsonText {
    @JvmStatic
    fun quotedJson(text: String): String = kotlinx.serialization.json.JsonPrimitive(text).toString()
}

/** Which of the player's side panels is open; NONE lets its controls hide. */
enum class SourceKind { NONE, SOURCES }

/** Read by HideAfterDelay before and after its wait; it holds nothing the player uses. */
object NaturalComparator {
    @JvmField
    val items: List<Any?> = emptyList()
}

/** A request to the catalog server with the app's headers (the playback report's); the answer's body. */
suspend fun com.norlemex.tv.catalog.CatalogClient.sendRequest(method: String, url: String, body: String?): Any =
    executeRequest(method, url, body)

/** Work that DelayedTask runs after its wait. */
fun interface Callback2 {
    fun run()
}

/**
 * A count that the player's screen shows, as Compose state: the seconds left on a countdown
 * (ShutdownJob counts it down), or the chosen speed or picture scale (CarouselAdvanceAction steps it).
 */
class CounterState(initial: Int) : MutableIntState by mutableIntStateOf(initial), FocusNode {
    var count: Int
        get() = intValue
        set(value) {
            intValue = value
        }
}

/** What the stream's engine reports while the player reads it: speed (bytes a second), bytes in, peers. */
data class ChapterInfo(@JvmField val downloadSpeed: Int, @JvmField val downloadedBytes: Long, @JvmField val peers: Int)

/** The playing torrent's figures from the engine, or null while none plays. */
fun streamStats(): ChapterInfo? = runCatching {
    val status = PlaybackFlags.engine?.currentHandle?.status() ?: return null
    ChapterInfo(status.downloadRate(), status.totalDone(), status.numPeers())
}.getOrNull()

/** Whether a step of the player is running (BusyFlagWrapper sets it around the step). */
class BusyStateHolder(@JvmField val isBusy: MutableState<Boolean>)

/** The JVM string table's slot as SignalLevel reads it. */
var KotlinFunctionCache.jvmStringsFunction: ((Int, Array<out Any?>) -> String)?
    get() = StringTable.jvmStrings
    set(value) {
        StringTable.jvmStrings = value
    }

/** SignalLevel's name for [ReflectionHelper.getStaticField]. */
object ReflectionLookup {
    @JvmStatic
    fun staticField(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectionHelper.getStaticField(className, field, receiver, castMessage, arity)
}
