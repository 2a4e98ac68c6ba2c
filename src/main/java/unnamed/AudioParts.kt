package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// The pieces of the cast's audio switch (AudioTrackFallback) that no file holds: the casting
// title's state, the switch itself (the title remuxed again with the picked audio track and sent
// to the device), and the picker in the casting panel.

/** The title on the Cast device: where the device is in what it was sent, and its subtitle for a timeline from a start. */
class TitleSessionState(@JvmField val castPositionMs: StateFlow<Long>, val subtitleFrom: (Long) -> String?)

/** The Cast device's manager, which loads the switched stream. */
typealias clientResponseStore = CastManager

/** The app's stream server, which serves the switched stream's HLS folder. */
typealias ServerConnection = StreamServer

/** The JVM string table's slot under AudioTrackFallback's name. */
object StringResolver {
    var instance: ((Int, Array<out Any?>) -> String)?
        get() = StringTable.jvmStrings
        set(value) {
            StringTable.jvmStrings = value
        }
}

object ReflectionSupport {
    fun staticField(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectiveLoader.loadStatic(className, field, receiver, castMessage, arity)
}

/** The MIME type of the stream's selected video track, or null while none is known. */
fun describeTracks(tracks: Tracks): String? = audioOrVideo(tracks, C.TRACK_TYPE_VIDEO).firstOrNull()?.sampleMimeType

/** The MIME type of the stream's audio track [index] (its first when null), or null while none is known. */
fun describeSelectedTrack(tracks: Tracks, index: Int?): String? =
    audioOrVideo(tracks, C.TRACK_TYPE_AUDIO).getOrNull(index ?: 0)?.sampleMimeType

private fun audioOrVideo(tracks: Tracks, type: Int): List<Format> =
    tracks.groups.filter { it.type == type }.map { it.getTrackFormat(0) }

/**
 * Sends the title to the device again with the picked audio track: ffmpeg remuxes it to HLS from
 * [positionMs] with that track (StartHlsTranscode), the stream server serves the new playlist, and
 * the device loads it. True once the device took it; [clock] is then where its timeline starts.
 */
suspend fun switchAudioTrackViaBuffering(
    cleanup: CastCleanup,
    mediaUrl: String,
    session: TitleSessionState,
    infoHash: String,
    title: String,
    matchState: MutableState<RemuxDecision?>,
    trackState: MutableState<Int?>,
    selectedTrack: MutableState<Int?>,
    audioInfo: MutableState<Any?>,
    clock: MutableLongState,
    timer: MutableLongState,
    manager: clientResponseStore,
    server: ServerConnection?,
    elapsedState: MutableState<Any?>,
    fallbackState: MutableState<Any?>,
    retryState: MutableState<Any?>,
    positionMs: Long,
): Boolean {
    val decision = matchState.value ?: return false
    val started = withContext(Dispatchers.IO) {
        StartHlsTranscode(cleanup, positionMs, selectedTrack.value, decision.mode == 2, null).invoke(this, null) as Boolean
    }
    val playlist = File(cleanup.segmentDir, "index.m3u8")
    val ready = started && withTimeoutOrNull(60_000L) {
        while (!(playlist.isFile && playlist.readLines().any { it.isNotBlank() && !it.startsWith("#") })) delay(200L)
        true
    } == true
    if (!ready || server == null) return false
    server.rootDir = cleanup.segmentDir
    val url = mediaUrl.substringBefore("/stream") + "/hls/index.m3u8"
    val loaded = manager.loadMedia(url, title, 0L, manager.duration.value, url, null, "application/x-mpegURL", session.subtitleFrom(positionMs))
    if (loaded) clock.longValue = positionMs
    return loaded
}

/**
 * The cast's audio switch: the casting screen's audio button (CastScreens, PlayerCast.nextAudio)
 * picks the title's next audio track, and one that the device doesn't play yet is switched
 * (AudioTrackFallback), remuxed by the bundled ffmpeg.
 */
@Composable
internal fun CastAudio(session: PlayerSession) {
    val cast = session.cast(LocalContext.current)
    val picked = cast.audioPick
    val applied = remember(session) { mutableStateOf<Int?>(null) }
    val resumed = remember(session) { mutableStateOf(false) }
    val offset = remember(session) { mutableLongStateOf(0L) }
    // The stream's audio tracks as the local player found them (its tracks go once it stops for the cast).
    LaunchedEffect(session) {
        while (true) {
            audioOrVideo(session.player.currentTracks, C.TRACK_TYPE_AUDIO).takeIf { it.isNotEmpty() }?.let { cast.audioCount.intValue = it.size }
            delay(500L)
        }
    }
    LaunchedEffect(session, picked.value) {
        offset.longValue = cast.offset
        val request = DetailPlayback.pending.value
        AudioTrackFallback(
            TitleSessionState(cast.manager.position, cast::subtitleFrom), session.screen.url, session.player, cast.remux, cast.casting,
            cast.decision, picked, applied, cast.switching, resumed, session.warning, offset, session.screen.url,
            request?.magnet?.infoHash.orEmpty(), request?.detail?.title ?: session.screen.fileName.orEmpty(),
            mutableStateOf(null), mutableLongStateOf(0L), cast.manager, PlaybackFlags.engine?.server,
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
        ).run()
        // A switch that went to the device names its plan on the status line.
        if (resumed.value) cast.delivery.value = cast.decision.value?.deliveryName()
        cast.offset = offset.longValue
    }
}

/** What TrackRefreshAction refreshes once it runs: the player's track selection. */
fun interface Refreshable {
    fun refresh()
}
