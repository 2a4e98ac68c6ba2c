@file:JvmName("CastPreparerParts")

package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.Tracks
import java.io.File
import java.net.Socket
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

// The pieces that CastPreparer (and its delivery step, CastDelivery.runWorker) calls and no file holds.

/** The plan's kind (1 DIRECT, 2 REMUX, 3 TRANSCODE_AUDIO) and why, under CastPreparer's names. */
val RemuxDecision.kind: Int get() = mode
val RemuxDecision.label: String get() = message

/** The plan's name, as CastPreparer reports it. */
fun RemuxDecision.deliveryName(): String = when (mode) {
    2 -> "REMUX"
    3 -> "TRANSCODE_AUDIO"
    else -> "DIRECT"
}

/** Sets the cast's "seek handled locally" flag (true while the cast is being prepared). */
fun writeSeekHandled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** The MIME type of the selected video track, or null while none is known. */
fun videoLabel(tracks: Tracks): String? = selectedFormats(tracks, C.TRACK_TYPE_VIDEO).firstOrNull()

/**
 * The MIME type of the audio track at [index] among the title's audio tracks, or with none picked
 * the selected one, else the first (the one that the remux maps); null while none is known.
 */
fun audioLabel(tracks: Tracks, index: Int?): String? {
    val audio = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
    if (index != null) return audio.getOrNull(index)?.getTrackFormat(0)?.sampleMimeType
    return selectedFormats(tracks, C.TRACK_TYPE_AUDIO).firstOrNull() ?: audio.firstOrNull()?.getTrackFormat(0)?.sampleMimeType
}

private fun selectedFormats(tracks: Tracks, type: Int): List<String> =
    tracks.groups.filter { it.type == type && it.isSelected }.flatMap { g ->
        (0 until g.length).filter { g.isTrackSelected(it) }.mapNotNull { g.getTrackFormat(it).sampleMimeType }
    }

/** A Kotlin object (its static [field]) of [className], loaded by name; [castMessage] when it is null. */
@Suppress("UNUSED_PARAMETER")
fun loadKotlinObject(className: String, field: String, receiver: Any?, castMessage: String, flags: Int): Any =
    Class.forName(className).getField(field).get(receiver) ?: throw NullPointerException(castMessage)

/** The remux's folder of its last run, which the cleanup removes once the cast ends. */
val CastCleanup.target: File get() = segmentDir

/** After a cast: waits for the remux's ffmpeg to end, then removes the remux's folders. */
class CleanupTask(private val cleanup: CastCleanup, private val target: File) : Runnable {
    override fun run() {
        val process = cleanup.process
        runCatching { process?.waitFor() }
        target.deleteRecursively()
        cleanup.cacheDir.listFiles()?.forEach { if (it != cleanup.segmentDir) it.deleteRecursively() }
    }
}

/**
 * CastManager's load in the form CastPreparer calls (a Kotlin default-argument call): the mask's
 * bit 6 leaves the content type to the URL.
 */
fun CastManager.Companion.loadMedia(
    manager: CastManager,
    contentId: String?,
    title: String,
    position: Long,
    duration: Long,
    lanUrl: String?,
    thumbnailUrl: String?,
    contentType: String?,
    subtitleVttUrl: String?,
    mask: Int,
): Boolean = manager.loadMedia(contentId, title, position, duration, lanUrl, thumbnailUrl, if (mask and 64 != 0) null else contentType, subtitleVttUrl)

/**
 * The cast's subtitle on the app's stream server: the WebVTT file that [buildWebVttUrl] writes,
 * served as text/vtt under /hls/ by the stream server of [streamUrl]; release drops it.
 */
class CastSubtitle(private val streamUrl: String) : Releasable() {
    var file: File? = null

    /** Serves the WebVTT file to one client. */
    override fun handleClient(client: Socket) {
        val server = PlaybackFlags.engine?.server ?: return
        client.getOutputStream().use { server.serveFile(it, "/hls/" + file?.name, false) }
    }

    fun url(name: String): String = streamUrl.substringBefore("/stream") + "/hls/" + name

    fun release() {
        running = false
        val served = file ?: return
        file = null
        val server = PlaybackFlags.engine?.server
        if (server != null && server.rootDir == served.parentFile) server.rootDir = null
        served.delete()
    }
}

/** Lets go of the cast's served subtitle. */
fun Releasable.release() {
    (this as? CastSubtitle)?.release() ?: run { running = false }
}

/**
 * The URL of the playing subtitle as WebVTT for the device, or null with subtitles off or none
 * loaded: the loaded file's cues ([tracks]' synced cues when the auto-sync made some), moved by the
 * subtitle's delay and by where the device's timeline starts ([offset]), written where the stream
 * server serves /hls/ from (the remux's folder, else the subtitle's own) and kept in [served].
 */
fun buildWebVttUrl(
    settings: SubtitleSettings,
    releasable: Releasable,
    tracks: MutableState<Any?>,
    subtitleFile: MutableState<File?>,
    offset: MutableLongState,
    served: MutableState<Any?>,
): String? {
    val source = subtitleFile.value ?: return null
    val subtitle = releasable as? CastSubtitle ?: return null
    val server = PlaybackFlags.engine?.server ?: return null
    if (!settings.isEnabled || !source.isFile) return null
    @Suppress("UNCHECKED_CAST")
    val cues = (tracks.value as? List<Cue>)?.takeIf { it.isNotEmpty() } ?: parseSrtCues(source)
    val shift = settings.delay - offset.longValue
    fun t(ms: Long) = String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000)
    val text = cues.filter { it.end + shift > 0 }.joinToString("\n\n", "WEBVTT\n\n", "\n") {
        "${t((it.start + shift).coerceAtLeast(0L))} --> ${t(it.end + shift)}\n${it.text}"
    }
    val dir = server.rootDir ?: source.parentFile.also { server.rootDir = it }
    val out = File(dir, "cast-subtitle.vtt")
    out.writeText(text)
    subtitle.file = out
    subtitle.running = true
    served.value = out
    return subtitle.url(out.name)
}

/**
 * CastPreparer's delivery step (CastDelivery.runWorker, whose continuation is WorkerContinuation):
 * the title remuxed to HLS by the bundled ffmpeg from [positionMs] and loaded on the device with the
 * subtitle. True once the device took the playlist.
 */
suspend fun performDelivery(
    cleanup: CastCleanup,
    contentId: String,
    manager: CastManager?,
    title: String,
    thumbnailUrl: String?,
    decision: MutableState<RemuxDecision?>,
    selectedTrack: MutableState<Int?>,
    index: MutableState<Int?>,
    hlsActive: MutableState<Boolean>,
    offset: MutableLongState,
    duration: MutableLongState,
    settings: SubtitleSettings,
    releasable: Releasable,
    tracks: MutableState<Any?>,
    subtitleFile: MutableState<File?>,
    served: MutableState<Any?>,
    positionMs: Long,
): Boolean = suspendCoroutineUninterceptedOrReturn { continuation ->
    CastDelivery.runWorker(
        cleanup, contentId, manager, title, thumbnailUrl, decision, selectedTrack, index, hlsActive, offset, duration,
        settings, releasable, tracks, subtitleFile, served, positionMs, continuation,
    )
}

/** ffmpeg's HLS remux from [positionMs] (StartHlsTranscode) and the wait for its first segment (60 s at most). */
suspend fun awaitHlsRemux(cleanup: CastCleanup, positionMs: Long, audioTrack: Int?, copyAudio: Boolean): Boolean {
    val started = withContext(Dispatchers.IO) {
        StartHlsTranscode(cleanup, positionMs, audioTrack, copyAudio, null).invoke(this, null) as Boolean
    }
    val playlist = File(cleanup.segmentDir, "index.m3u8")
    return started && withTimeoutOrNull(60_000L) {
        while (!(playlist.isFile && playlist.readLines().any { it.isNotBlank() && !it.startsWith("#") })) delay(200L)
        true
    } == true
}
