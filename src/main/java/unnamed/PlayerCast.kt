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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.castui.Ok
import unnamed.castui.WA
import unnamed.castui.XA

/**
 * Casting from the player. The cast button lists the Cast routes that CastManager found; once the
 * picked device's session is connected, CastPreparer sends the playing title to it as
 * HlsRemuxPlanner plans it from the player's codecs: as it is (DIRECT), or remuxed to HLS by the
 * bundled ffmpeg (its delivery step, CastDelivery) into a folder that the stream server serves under
 * /hls/, with the playing subtitle as WebVTT; and when the cast stops it goes on playing locally
 * from the device's position. This joins the player and CastScreens to it.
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
    private val offsetState = mutableLongStateOf(0L)
    var offset: Long
        get() = offsetState.longValue
        set(value) {
            offsetState.longValue = value
        }

    /** Whether the device plays (the casting screen's play/pause). */
    val playing = mutableStateOf(false)

    /** The audio track picked for the device (none: the first), how many the title has, and a switch under way (AudioTrackFallback, run by CastAudio). */
    val audioPick = mutableStateOf<Int?>(null)
    val audioCount = mutableIntStateOf(0)
    val switching = mutableStateOf(false)

    /** Whether the device shows the subtitle (the caption pill). */
    val captionOn = mutableStateOf(false)

    private val preparing = mutableStateOf(false)
    private val active = mutableStateOf(false)
    private val hlsSent = mutableStateOf(false)
    private val clock = mutableLongStateOf(0L)
    private val duration = mutableLongStateOf(0L)
    private val subtitle = CastSubtitle(session.screen.url)
    private val served = mutableStateOf<Any?>(null)

    @Suppress("UNCHECKED_CAST")
    private val cues = session.subtitles.syncedCues as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    private val preparer = CastPreparer(
        session.player, session.subtitles.settings, session.screen.url, remux, manager, session.screen.url,
        // The title as the detail that started the play names it.
        DetailPlayback.pending.value?.detail?.title ?: session.screen.fileName ?: "",
        CommonUi.imageUrl(DetailPlayback.pending.value?.detail?.backdropPath, "w780") ?: "",
        subtitle, preparing, routesShown, clock, session.subtitleFile, session.subtitles.embeddedIndex as MutableState<Int?>,
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), active, audioPick, decision,
        mutableStateOf<Int?>(null), session.warning, mutableStateOf(false), offsetState, duration, cues, served, hlsSent, casting,
    )

    fun pick(route: RouteItem) {
        routesShown.value = false
        manager.mediaRouter?.routes?.firstOrNull { it.id == route.id }?.select()
    }

    /** Sends the playing title to the connected device (CastPreparer). */
    suspend fun start() {
        clock.longValue = session.player.currentPosition.coerceAtLeast(0L)
        duration.longValue = session.player.duration.takeIf { it > 0 } ?: 0L
        preparing.value = true
        try {
            preparer.invoke()
        } finally {
            preparing.value = false
        }
        session.warning.value = null
        delivery.value = if (hlsSent.value) decision.value?.deliveryName() else "DIRECT"
        playing.value = casting.value
        captionOn.value = casting.value && served.value != null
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

    /** The caption pill: the device's subtitle track off, or on again with the playing subtitle. */
    fun toggleCaption() {
        if (captionOn.value) {
            if (manager.setSubtitleTrack(null)) captionOn.value = false
        } else {
            val url = buildWebVttUrl(session.subtitles.settings, subtitle, cues, session.subtitleFile, offsetState, served) ?: return
            if (manager.setSubtitleTrack(url)) captionOn.value = true
        }
    }

    /** The playing subtitle for the device's timeline from [startMs] (the audio switch's playlist); the pill follows it. */
    fun subtitleFrom(startMs: Long): String? =
        buildWebVttUrl(session.subtitles.settings, subtitle, cues, session.subtitleFile, mutableLongStateOf(startMs), served)
            .also { captionOn.value = it != null }

    /** The audio button: the title's next audio track goes to the device (CastAudio switches it). */
    fun nextAudio() {
        if (audioCount.intValue > 1) audioPick.value = ((audioPick.value ?: 0) + 1) % audioCount.intValue
    }

    /** Leaves the device before the title went to it: the player goes on locally where it was. */
    fun cancel() {
        manager.reset()
        remux.reset()
        active.value = false
        session.warning.value = null
        session.player.playWhenReady = true
    }

    fun seekBy(deltaMs: Long) {
        val remote = manager.getRemoteMediaClient() ?: return
        remote.seek((remote.approximateStreamPosition + deltaMs).coerceAtLeast(0L))
    }

    fun stepVolume(step: Int) = manager.setVolume(manager.volume.value + step * 0.1f)

    /** Ends the session; CastPreparer goes on playing locally from where the device was. */
    suspend fun stop() {
        preparer.invoke()
        manager.reset()
        PlaybackFlags.engine?.server?.rootDir = null
        playing.value = false
        captionOn.value = false
        delivery.value = null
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
    val scope = rememberCoroutineScope()
    val actions = remember(cast) { CastActions(cast, scope) { back?.onBackPressedDispatcher?.onBackPressed() } }
    CastScreens.castScreen(
        detail?.title ?: session.screen.fileName, device, image, cast.offset + position,
        if (duration > 0) duration else 0L, cast.playing.value, cast.switching.value, volume, muted,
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
private class CastActions(cast: PlayerCast, scope: CoroutineScope, onBack: () -> Unit) {
    val back = wa(onBack)
    val playPause = wa { cast.togglePlay() }
    val seek = xa { cast.seekBy(it as Long) }
    val seekTo = xa { cast.seekTo(it as Long) }
    val volume = xa { cast.manager.setVolume(it as Float) }
    val mute = wa { cast.toggleMute() }

    val caption = wa { cast.toggleCaption() }
    val audio = wa { cast.nextAudio() }
    val disconnect = wa { scope.launch { cast.stop() } }
}

private fun wa(block: () -> Unit): WA = object : WA {
    override fun invoke() = block()
}

private fun xa(block: (Any?) -> Unit): XA = object : XA {
    override fun invoke(value: Any?) = block(value)
}
