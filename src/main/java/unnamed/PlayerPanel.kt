@file:JvmName("PlayerPanels")

package unnamed

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.norlemex.tv.MainActivity
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.PresenceState
import com.norlemex.tv.playback.PlaybackService
import com.norlemex.tv.remote.RemoteController
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens one source of a play item as a local stream, reporting the prebuffer's progress (0..1).
 */
fun interface StreamOpener {
    suspend fun open(magnet: Magnet, request: MagnetItem, onProgress: (Float) -> Unit): StreamInfo
}

/**
 * The app's opener: the torrent engine that FlixApp made (PlaybackFlags.engine) starts the magnet
 * (MagnetResolver, with the stream profile that fits the source, through TorrentStreamStarter),
 * and its stream server serves the source's file (the given file index, else the item's episode,
 * else the largest video) to the player. Without an engine the start fails as an unavailable engine.
 */
object TorrentStreamOpener : StreamOpener {
    override suspend fun open(magnet: Magnet, request: MagnetItem, onProgress: (Float) -> Unit): StreamInfo {
        val engine = PlaybackFlags.engine ?: throw EngineUnavailableException(IllegalStateException("no torrent engine"))
        return engine.resolveSource(magnet, request, onProgress)
    }
}

object PlaybackStreams {
    /** How the buffering screen opens a source: the torrent engine's stream. */
    @JvmField
    @Volatile
    var opener: StreamOpener = TorrentStreamOpener

    /** The play that the buffering screen handed to the player: its queue and where it resumes. */
    @JvmField
    @Volatile
    var pendingPlay: PendingPlay? = null

    /**
     * Work that outlives the player screen: the playback report, the player's release. A failure
     * there is dropped (FailureHandler), as the screen is already gone.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + FailureHandler(CoroutineExceptionHandler.Key))
}

/**
 * The buffering screen: the detail's play request ([DetailPlayback.pending]) is started by the
 * play start (PlaybackLauncher, through [PlaybackStarts]); its messages, progress, source and
 * failure show in the status panel, with a way back that ends the start.
 */
@Composable
internal fun BufferingRoute(navigator: Navigator, catalog: CatalogClient?) {
    val context = LocalContext.current
    val request = DetailPlayback.pending.value
    val start = remember(request) { request?.let { PlaybackStarts.of(it) } }
    LaunchedEffect(request) {
        if (start == null || catalog == null) {
            navigator.back()
            return@LaunchedEffect
        }
        PlaybackStarts.launch(start, context, navigator, catalog)
    }
    // The torrent's figures (speed, bytes in, peers) while the source starts, for the status panel.
    val stats = remember { mutableStateOf<ChapterInfo?>(null) }
    LaunchedEffect(request) {
        while (true) {
            stats.value = streamStats()
            delay(500L)
        }
    }
    val back = remember(navigator) { ClickAction { PlaybackStarts.cancel(); navigator.back(); Unit } }
    BackHandler { back.invoke() }
    // Once the start failed: its item in another language (RefreshMagnetSelection).
    val otherLanguage = remember(start) { if (start != null && catalog != null) OtherLanguagePlay(start, context, navigator, catalog) else null }
    PlayerStatusKt.PlayerStatusPanel(
        request?.detail?.title ?: "", request?.detail?.backdropPath, start?.progress?.value ?: 0f, stats.value,
        start?.error?.value as? String, start?.message?.value,
        null, null, otherLanguage?.searching?.value == true, otherLanguage?.click, null, start?.current?.value, back,
        currentComposer, 0, 0,
    )
}

/** The episodes of the request's series that follow its episode, in order, to be queued. */
internal fun upcomingEpisodes(request: PlayRequest): List<QueueEntry> {
    val season = request.season ?: return emptyList()
    val episode = request.episode ?: return emptyList()
    val detail = request.detail
    return detail.seasons.sortedBy { it.number }.flatMap { s -> s.episodes.sortedBy { it.number }.map { s.number to it } }
        .filter { (s, e) -> s > season || (s == season && e.number > episode) }
        .map { (s, e) -> QueueEntry(detail.id, detail.title, s, e.number, e.title, null, null) }
}

/** The speeds that the speed button steps through (CarouselAdvanceAction), in order. */
@JvmField
val PLAYBACK_SPEEDS: List<Float> = listOf(1f, 1.25f, 1.5f, 2f, 0.75f)

/** The picture scales that the scale button steps through: their labels, and the player view's modes. */
@JvmField
val SCALE_LABELS: List<Int> = listOf(R.string.player_scale_fit, R.string.player_scale_zoom, R.string.player_scale_fill)
private val scaleModes = listOf(
    AspectRatioFrameLayout.RESIZE_MODE_FIT,
    AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    AspectRatioFrameLayout.RESIZE_MODE_FILL,
)

/**
 * What the player screen holds while it shows: the player and the states that PlaybackListener
 * reads and writes.
 */
internal class PlayerSession(context: Context, val screen: PlayerScreen) {
    /** The screen's play queue (StreamSpeedMonitor reads it here). */
    @JvmField
    val queue: PlayQueue? = screen.queue
    val trackSelector = DefaultTrackSelector(context)
    val player: ExoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
    val controlsVisible = mutableStateOf(true)
    val isBuffering = mutableStateOf(false)
    val isPlaying = mutableStateOf(false)
    val firstFrameShown = mutableStateOf(false)
    val stats = mutableStateOf(PlaybackStats())
    val rebufferTimer = mutableLongStateOf(0L)
    val failed = mutableStateOf(false)
    /** Retries of a failed stream since it last got ready: PlaybackRetryLoop counts, PlaybackListener resets. */
    val retries = CounterState(0)
    val ready = mutableStateOf(false)
    val ended = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val warning = mutableStateOf<String?>(null)
    val speedIndex = CounterState(PLAYBACK_SPEEDS.indexOf(screen.speed).coerceAtLeast(0))
    val scaleIndex = CounterState(0)
    val panel = mutableStateOf(SourceKind.NONE)
    val busy = mutableStateOf(false)
    val volume = mutableIntStateOf(100)
    val audioLanguages = mutableStateOf<List<String>>(emptyList())
    val streamStats = mutableStateOf<ChapterInfo?>(null)
    val subtitleFile = mutableStateOf<File?>(null)

    /** The last position and duration seen, for the failure reports. */
    val positionMs = mutableLongStateOf(0L)
    val durationMs = mutableLongStateOf(0L)
    val subtitles by lazy { SubtitleUi(context, this) }

    /** When the player first got ready (elapsed realtime), for the time to play. */
    var readyAt = 0L

    val listener = PlaybackListener(
        player, mutableListOf(), ::reportStopped, false, isBuffering, firstFrameShown, stats, rebufferTimer, controlsVisible,
        failed, retries, ready, ended, mutableStateOf(false), trackSelector,
        { _, _, message -> error.value = message },
        subtitleFile, mutableStateOf<Any?>(null), mutableStateOf(false), warning, screen.url,
        mutableStateOf<Int?>(null), mutableStateOf(false), mutableStateOf(0L), mutableStateOf(0), mutableStateOf(0),
        positionMs, durationMs, {}, { _, _ -> },
        { _, _, _ -> if (readyAt == 0L && ready.value) readyAt = SystemClock.elapsedRealtime() },
        isPlaying, context, { audioLanguages.value = it }, false,
        mutableStateOf(emptyList()), mutableStateOf(emptyList()), mutableStateOf(false), mutableStateOf(false),
        mutableStateOf<Int?>(null), mutableStateOf(false),
    )

    /** Starts the stream at the pending play's position (or its resume fraction once the length is known). */
    fun start(pending: PendingPlay?) {
        PlayerCache.setPlayer(player, screen.queue?.currentItem?.title ?: "local")
        player.addListener(listener)
        player.setMediaItem(buildMediaItem(screen.url, null), pending?.startAtMs ?: 0L)
        player.setPlaybackSpeed(PLAYBACK_SPEEDS[speedIndex.count])
        player.prepare()
        player.playWhenReady = true
        val fraction = pending?.resumeFraction ?: 0f
        if ((pending?.startAtMs ?: 0L) == 0L && fraction > 0f) {
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY && player.duration > 0) {
                        player.removeListener(this)
                        player.seekTo((player.duration * fraction).toLong())
                    }
                }
            })
        }
    }

    fun seekBy(deltaMs: Long) {
        val duration = player.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
        player.seekTo((player.currentPosition + deltaMs).coerceIn(0L, duration))
    }

    fun cycleSpeed() {
        CarouselAdvanceAction(speedIndex, 1).invoke()
        player.setPlaybackSpeed(PLAYBACK_SPEEDS[speedIndex.count])
    }

    fun cycleScale() {
        CarouselAdvanceAction(scaleIndex, 0).invoke()
    }

    /** The volume keys: +1 or -1 steps the player's volume by a tenth. */
    fun stepVolume(step: Int) {
        volume.intValue = (volume.intValue + step * 10).coerceIn(0, 100)
        player.volume = volume.intValue / 100f
        controlsVisible.value = true
    }
}

/**
 * The player: Media3's player view on the local stream, with its controls over it
 * (PlayerControlsLayer) that hide after a few seconds and come back on a tap or a key. While it shows, the media session service runs, the volume keys step the player's volume
 * and leaving the app enters picture-in-picture; back leaves it, reports the playback and releases
 * the player.
 */
@Composable
internal fun PlayerRoute(screen: PlayerScreen, navigator: Navigator, catalog: CatalogClient?) {
    val context = LocalContext.current
    val session = remember(screen) { PlayerSession(context, screen) }
    DisposableEffect(session) {
        session.start(PlaybackStreams.pendingPlay)
        context.startService(Intent(context, PlaybackService::class.java))
        KotlinFunctionCache.volumeHandler = { session.stepVolume(it) }
        val activity = context.findActivity() as? MainActivity
        activity?.updatePictureInPictureParams(true)
        onDispose {
            KotlinFunctionCache.volumeHandler = null
            activity?.updatePictureInPictureParams(false)
            leavePlayer(context, session, catalog)
        }
    }
    // The engine's figures and the player's position, once a second.
    LaunchedEffect(session) {
        while (true) {
            session.streamStats.value = streamStats()
            session.positionMs.longValue = session.player.currentPosition.coerceAtLeast(0L)
            session.durationMs.longValue = session.player.duration.coerceAtLeast(0L)
            delay(1000L)
        }
    }
    // A stream that failed is reloaded until it buffers again, or until its retries run out.
    LaunchedEffect(session, session.failed.value) {
        if (session.failed.value) {
            PlaybackRetryLoop(
                session.player, session.streamStats, { _, _, message -> session.error.value = message }, screen.url,
                session.failed, session.ended, session.retries, session.positionMs, session.durationMs, session.subtitleFile,
            ).invoke(this)
        }
    }
    // The controls hide after their delay once shown, unless a panel is open or a step is busy.
    LaunchedEffect(session.controlsVisible.value, session.isPlaying.value) {
        if (session.isPlaying.value) HideAfterDelay(false, session.controlsVisible, session.panel, session.busy).run()
    }
    BackHandler { NavigationActions(navigator, 3).invoke() }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { PlayerView(it).apply { useController = false; player = session.player } },
            update = {
                it.resizeMode = scaleModes[session.scaleIndex.count]
                session.subtitles.applyStyle(it)
            },
            modifier = Modifier.fillMaxSize(),
        )
        PlayerControlsLayer(session, navigator, catalog)
        SubtitlePanel(session.subtitles, catalog, rememberCoroutineScope())
        CastPanel(session)
        PlaybackWatch(session, navigator, catalog)
        PlayerProgress(session, catalog)
        session.error.value?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.Center).padding(24.dp))
        }
    }
}

/**
 * The player screen is gone: the service stops, the presence socket hears "stopped", the playback
 * is reported for the source's info hash, and the player is released a moment later
 * (DelayedRelease), once the screen has let go of its view.
 */
private fun leavePlayer(context: Context, session: PlayerSession, catalog: CatalogClient?) {
    val player = session.player
    val screen = session.screen
    val wasPlaying = player.playbackState != Player.STATE_IDLE
    val watchedMs = player.currentPosition.coerceAtLeast(0L)
    context.stopService(Intent(context, PlaybackService::class.java))
    reportStopped()
    val magnet = screen.queue?.currentItem?.magnet
    if (catalog != null && magnet != null) {
        val ok = if (session.error.value != null) false else session.ready.value
        val timeToPlay = if (session.readyAt > 0L) session.readyAt - screen.startedAt else null
        val report = PlaybackReportRequest(
            magnet.infoHash, timeToPlay, watchedMs, magnet.fileIndex, ok, null,
            session.audioLanguages.value.takeIf { it.isNotEmpty() }, screen.fileName, catalog,
            session.stats.value.rebufferCount,
        )
        PlaybackStreams.scope.launch(Dispatchers.IO) { report.invoke(this) }
    }
    player.removeListener(session.listener)
    val release = Releasable2 {
        player.release()
        // The remote's state no longer reports the released player or its title.
        if (PlayerCache.player === player) {
            PlayerCache.player = null
            PlayerCache.playerSource = null
            RemoteController.attachPlayerAsync(null)
        }
    }
    // A player that never started has nothing to let go of first.
    if (wasPlaying) PlaybackStreams.scope.launch { DelayedRelease(true, release).release() } else release.release()
}

/** The presence socket hears "stopped", as after a refused start: this device no longer plays (left, or the play ended). */
private fun reportStopped() {
    PresenceClient.current?.session?.value?.let { PresenceClient.publish(it, PresenceState.of("stopped")) }
    // Nothing plays now, so a reconnect reports nothing again.
    PresenceClient.current?.lastPresence = null
}

/** Plays the [index]th track of [type] (SubtitleTrackSelectionAction's embedded subtitle), with the type on. */
fun selectTrack(player: Player, type: Int, index: Int) {
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(type, false).build()
    applyTrackOverride(player, type, index)
}
