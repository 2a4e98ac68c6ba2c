package unnamed

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.norlemex.tv.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.castui.Ok
import unnamed.castui.WA
import unnamed.castui.XA

/**
 * Casting from the player. The cast button lists the Cast routes that CastManager found; once the
 * picked device's session is connected, the playing title goes to it as HlsRemuxPlanner plans it
 * from the player's codecs: as it is (DIRECT), or remuxed to HLS by the bundled ffmpeg
 * (StartHlsTranscode, the audio copied or converted to AAC) into a folder that the stream server
 * serves under /hls/. Without the bundled ffmpeg every plan casts the stream as it is. The local
 * player stops while the device plays; the casting panel seeks and sets the device's volume, and
 * its stop ends the session, after which the player goes on locally from the device's position.
 */
internal class PlayerCast(private val context: Context, private val session: PlayerSession) {
    val manager: CastManager = CastManagers.of(context)
    val remux = CastCleanup(context.applicationContext, session.screen.url)
    val routesShown = mutableStateOf(false)
    val casting = mutableStateOf(false)
    val delivery = mutableStateOf<String?>(null)

    /** The plan that the title went to the device under (AudioTrackFallback plans a switch against it). */
    val decision = mutableStateOf<RemuxDecision?>(null)

    /** Where the device's timeline starts in the title (an HLS remux starts at the cast position). */
    var offset = 0L

    /** Whether the device plays (the casting screen's play/pause). */
    val playing = mutableStateOf(false)

    /** The audio track picked for the device, how many the title has, and a switch under way (AudioTrackFallback, run by CastAudio). */
    val audioPick = mutableStateOf<Int?>(0)
    val audioCount = mutableIntStateOf(0)
    val switching = mutableStateOf(false)

    fun pick(route: RouteItem) {
        routesShown.value = false
        manager.mediaRouter?.routes?.firstOrNull { it.id == route.id }?.select()
    }

    /** Sends the playing title to the connected device. */
    suspend fun start() {
        val player = session.player
        val position = player.currentPosition.coerceAtLeast(0L)
        val duration = player.duration.takeIf { it > 0 } ?: 0L
        player.playWhenReady = false
        val url = session.screen.url
        val decision = HlsRemuxPlanner.decideRemux(url, codecOf(player.currentTracks, C.TRACK_TYPE_VIDEO), codecOf(player.currentTracks, C.TRACK_TYPE_AUDIO))
        val ffmpeg = File(context.applicationInfo.nativeLibraryDir, "libffmpegexec.so")
        var mediaUrl = url
        var contentType = session.screen.mimeType
        offset = 0L
        if (decision.mode != 1 && ffmpeg.canExecute()) {
            session.warning.value = context.getString(if (decision.mode == 2) R.string.player_warn_cast_preparing else R.string.player_warn_cast_converting_audio)
            val started = withContext(Dispatchers.IO) {
                StartHlsTranscode(remux, position, null, decision.mode == 2, null).invoke(this, null) as Boolean
            }
            val playlist = File(remux.segmentDir, "index.m3u8")
            if (started && withTimeoutOrNull(60_000L) { while (!hasSegment(playlist)) delay(200L); true } == true) {
                PlaybackFlags.engine?.server?.rootDir = remux.segmentDir
                mediaUrl = url.substringBefore("/stream") + "/hls/index.m3u8"
                contentType = "application/x-mpegURL"
                offset = position
            }
            session.warning.value = null
        }
        this.decision.value = decision
        delivery.value = if (mediaUrl == url) "DIRECT" else if (decision.mode == 2) "REMUX" else "TRANSCODE_AUDIO"
        // The title as the detail that started the play names it.
        val title = DetailPlayback.pending.value?.detail?.title ?: session.screen.fileName ?: ""
        val loaded = manager.loadMedia(mediaUrl, title, position - offset, duration, mediaUrl, null, contentType, null)
        casting.value = loaded
        playing.value = loaded
        if (loaded) player.stop() else player.playWhenReady = true
    }

    fun togglePlay() {
        val remote = manager.getRemoteMediaClient() ?: return
        if (playing.value) remote.pause() else remote.play()
        playing.value = !playing.value
    }

    /** Seeks the device to [positionMs] of the title (not before where its timeline starts). */
    fun seekTo(positionMs: Long) {
        manager.getRemoteMediaClient()?.seek((positionMs - offset).coerceAtLeast(0L))
    }

    fun toggleMute() {
        val session = manager.castContext?.sessionManager?.currentCastSession ?: return
        session.setMute(!session.isMute)
        manager.syncState()
    }

    /** The audio button: the title's next audio track goes to the device (CastAudio switches it). */
    fun nextAudio() {
        if (audioCount.intValue > 1) audioPick.value = ((audioPick.value ?: 0) + 1) % audioCount.intValue
    }

    /** Leaves the device before the title went to it: the player goes on locally where it was. */
    fun cancel() {
        manager.reset()
        remux.reset()
        session.warning.value = null
        session.player.playWhenReady = true
    }

    fun seekBy(deltaMs: Long) {
        val remote = manager.getRemoteMediaClient() ?: return
        remote.seek((remote.approximateStreamPosition + deltaMs).coerceAtLeast(0L))
    }

    fun stepVolume(step: Int) = manager.setVolume(manager.volume.value + step * 0.1f)

    /** Ends the session and goes on playing locally from where the device was. */
    fun stop() {
        val at = offset + (manager.getRemoteMediaClient()?.approximateStreamPosition ?: manager.position.value)
        manager.reset()
        remux.reset()
        PlaybackFlags.engine?.server?.rootDir = null
        casting.value = false
        playing.value = false
        delivery.value = null
        val player = session.player
        player.seekTo(at)
        player.prepare()
        player.playWhenReady = true
    }

    private fun hasSegment(playlist: File): Boolean =
        playlist.isFile && playlist.readLines().any { it.isNotBlank() && !it.startsWith("#") }

    /** The MIME type of the selected track of [type], or null while none is known. */
    private fun codecOf(tracks: Tracks, type: Int): String? =
        tracks.groups.firstOrNull { it.type == type && it.isSelected }?.let { g ->
            (0 until g.length).firstOrNull { g.isTrackSelected(it) }?.let { g.getTrackFormat(it).sampleMimeType }
        }
}

/** The app's one CastManager (its Cast context and routes), made on the first cast. */
internal object CastManagers {
    private var manager: CastManager? = null
    private var app: Context? = null

    fun of(context: Context): CastManager {
        val application = context.applicationContext
        if (manager == null || app !== application) {
            manager = CastManager(application)
            app = application
        }
        return manager!!
    }
}

/** The casting of the player screen that shows (one at a time). */
private var current: Pair<PlayerSession, PlayerCast>? = null

/** The player's casting, one per player screen. */
internal fun PlayerSession.cast(context: Context): PlayerCast =
    current?.takeIf { it.first === this }?.second ?: PlayerCast(context, this).also { current = this to it }

/** The player's cast button: it lists the devices found, and picking one starts the session. */
@Composable
internal fun CastButton(session: PlayerSession) {
    val cast = session.cast(LocalContext.current)
    OutlinedButton(onClick = { cast.routesShown.value = !cast.routesShown.value }) { Text(stringResource(R.string.player_cast)) }
    if (cast.routesShown.value) {
        val routes by cast.manager.routes.collectAsState()
        routes.forEach { route -> OutlinedButton(onClick = { cast.pick(route) }) { Text(route.name) } }
    }
}

/**
 * The casting screens over the player (CastScreens): while a session is connected and the title
 * isn't on the device yet, its connecting screen (with the player's preparing notice); then its
 * casting screen, fed by CastManager and PlayerCast: the title, device, position, volume, the
 * plan it went under (or a failed load's message) as its status line, and its controls (play and
 * pause, seeks, volume and mute, the audio switch, disconnect).
 */
@Composable
internal fun CastPanel(session: PlayerSession) {
    val cast = session.cast(LocalContext.current)
    val manager = cast.manager
    val connected by manager.connected.collectAsState()
    val device by manager.selectedDevice.collectAsState()
    val volume by manager.volume.collectAsState()
    val muted by manager.muted.collectAsState()
    val position by manager.position.collectAsState()
    val duration by manager.duration.collectAsState()
    val error by manager.errorMessage.collectAsState()
    LaunchedEffect(connected) {
        // The local controls give way to the casting panel's.
        if (connected) session.controlsVisible.value = false
        if (connected && !cast.casting.value) cast.start()
    }
    if (!connected) return
    val detail = DetailPlayback.pending.value?.detail
    val image = CommonUi.imageUrl(detail?.backdropPath, "w780")
    val composer = Ok(currentComposer)
    if (!cast.casting.value && error == null) {
        val onCancel = remember(cast) { wa { cast.cancel() } }
        CastScreens.connectingScreen(device, session.warning.value.orEmpty(), image, onCancel, composer, 0)
        return
    }
    val back = LocalOnBackPressedDispatcherOwner.current
    val actions = remember(cast) { CastActions(cast) { back?.onBackPressedDispatcher?.onBackPressed() } }
    CastScreens.castScreen(
        detail?.title ?: session.screen.fileName, device, image, cast.offset + position,
        if (duration > 0) cast.offset + duration else 0L, cast.playing.value, cast.switching.value, volume, muted,
        stringResource(R.string.player_cast_subtitle_label), error ?: cast.delivery.value, actions.back, actions.playPause,
        actions.seek, actions.seekTo, actions.volume, actions.mute, actions.caption, actions.audio, actions.disconnect, composer, 0, 0,
    )
    // A failed load's message (CastLoadCallback's), under the screen's top bar.
    error?.let {
        Box(Modifier.fillMaxSize().padding(top = 96.dp), contentAlignment = Alignment.TopCenter) {
            Text(it, color = MaterialTheme.colorScheme.error)
        }
    }
}

/** The casting screen's callbacks, under CastScreens' function types. */
private class CastActions(cast: PlayerCast, onBack: () -> Unit) {
    val back = wa(onBack)
    val playPause = wa { cast.togglePlay() }
    val seek = xa { cast.seekBy(it as Long) }
    val seekTo = xa { cast.seekTo(it as Long) }
    val volume = xa { cast.manager.setVolume(it as Float) }
    val mute = wa { cast.toggleMute() }

    // The device gets no subtitles yet (CastPreparer, which sends them, is out), so the caption pill does nothing.
    val caption = wa { }
    val audio = wa { cast.nextAudio() }
    val disconnect = wa { cast.stop() }
}

private fun wa(block: () -> Unit): WA = object : WA {
    override fun invoke() = block()
}

private fun xa(block: (Any?) -> Unit): XA = object : XA {
    override fun invoke(value: Any?) = block(value)
}
