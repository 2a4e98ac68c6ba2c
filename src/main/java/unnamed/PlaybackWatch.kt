package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.libtorrent4j.Sha1Hash
import kotlinx.coroutines.delay

/**
 * Keeping a title playing: the player's source is given up when it fails to show a first frame
 * (FirstFrameWatchdog), when its stream stops delivering (PlaybackStallWatcher), or when the
 * viewer skips it (SkippedByViewerException); each goes to SourceUpdater.onUnplayable, which
 * remembers the failed source for the title and plays the item's next source from where the
 * player was (with none left, the sources are refreshed once). A stream too slow for its source
 * (NetworkSpeedSampler) moves to a lighter source through StreamSpeedMonitor.
 */
internal class SourceFailover(private val session: PlayerSession, navigator: Navigator, catalog: CatalogClient?, context: Context) {
    /** Set once the source is given up: the watchdogs stop, and a second report does nothing. */
    val leaving = mutableStateOf(false)

    private val updater = session.screen.queue?.takeIf { catalog != null }?.let {
        MainScreenPlayback.updater(context, navigator, catalog!!, it, 0f, session.error)
    }

    /** The player's source failed with [message] at [positionMs]. */
    fun fail(positionMs: Long?, message: String?) {
        if (leaving.value) return
        leaving.value = true
        if (updater == null) {
            session.error.value = message
            return
        }
        updater.onUnplayable(positionMs ?: 0L, session.player.duration.coerceAtLeast(0L), message ?: "")
    }

    /** The viewer skips the playing source. */
    fun skip() {
        val skipped = SkippedByViewerException()
        fail(session.player.currentPosition, skipped.message)
    }
}

/**
 * The player screen's watchdogs and its skip button, over the player. The first-frame watchdog
 * runs until the player shows a frame; the stall watcher runs while the player plays
 * and its buffer still has a stream to fill.
 */
@Composable
internal fun PlaybackWatch(session: PlayerSession, navigator: Navigator, catalog: CatalogClient? = null) {
    val context = LocalContext.current
    val failover = remember(session) { SourceFailover(session, navigator, catalog, context) }
    val started = remember(session) { mutableStateOf(false) }
    val wantsToPlay = remember(session) { mutableStateOf(false) }
    val position = remember(session) { mutableLongStateOf(0L) }
    val clock = remember(session) { mutableLongStateOf(0L) }
    val playStarts = remember(session) { mutableIntStateOf(0) }
    if (session.firstFrameShown.value) started.value = true
    // What the watchdogs read of the player, twice a second: where it is, and whether it wants to
    // play a stream that is still coming in (a fully buffered stream can't stall).
    LaunchedEffect(session) {
        var startAt = -1L
        var wasPlaying = false
        while (true) {
            val player = session.player
            // Each time the player goes into play, the stall watcher starts over; it keeps running
            // while the player buffers.
            if (player.isPlaying && !wasPlaying) playStarts.intValue++
            wasPlaying = player.isPlaying
            position.longValue = player.currentPosition
            clock.longValue = SystemClock.elapsedRealtime()
            val loaded = !player.isLoading && player.duration > 0 && player.bufferedPosition >= player.duration
            wantsToPlay.value = player.playWhenReady && player.playbackState != Player.STATE_ENDED && !loaded &&
                !failover.leaving.value
            // Where nothing draws the video (a host with no display surface), a video track that
            // plays on from where it began stands for the first frame.
            if (startAt < 0L && player.isPlaying) startAt = player.currentPosition
            if (startAt >= 0L && player.currentPosition > startAt + 500L && player.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                started.value = true
            }
            delay(500L)
        }
    }
    LaunchedEffect(session) {
        FirstFrameWatchdog(
            session.player, false, mutableStateOf(null), null, { _, _, message -> failover.fail(null, message) },
            started, failover.leaving, mutableStateOf(false), mutableStateOf(false),
            mutableLongStateOf(0L), mutableLongStateOf(0L),
        ).run()
    }
    LaunchedEffect(session, playStarts.intValue) {
        if (playStarts.intValue == 0) return@LaunchedEffect
        PlaybackStallWatcher(
            true, session.player, { _, at, message -> failover.fail(at, message) }, wantsToPlay, session.isPlaying,
            mutableStateOf(false), mutableStateOf(false), clock, position,
        ).invoke()
    }
    // The stream's speed against what the source needs (its size over its length), from the first
    // frame on; the bytes come from the engine's torrent of the playing source.
    val downloaded = remember(session) { mutableStateOf<DownloadStatus?>(null) }
    val duration = remember(session) { mutableLongStateOf(0L) }
    LaunchedEffect(session) {
        val hash = session.screen.queue?.currentItem?.magnet?.infoHash ?: return@LaunchedEffect
        while (true) {
            duration.longValue = session.player.duration.coerceAtLeast(0L)
            downloaded.value = withContext(Dispatchers.IO) {
                PlaybackFlags.engine?.sessionManager()?.find(Sha1Hash(hash))?.status()?.let { DownloadStatus(it.totalDone()) }
            }
            delay(1000L)
        }
    }
    val tooSlow = remember(session) { catalog?.let { MainScreenPlayback.monitor(context, navigator, it, session, session.error) } }
    LaunchedEffect(session) {
        NetworkSpeedSampler(
            tooSlow?.let { monitor -> { at, length, rate, need -> monitor(at, length, rate, need) } }, true, downloaded,
            session.screen.length, emptyList(), failover.leaving, started, session.isBuffering, session.isPlaying,
            duration, position,
        ).invoke(this)
    }
    DisposableEffect(session) {
        onDispose { failover.leaving.value = true }
    }
    IntroSkip(session, catalog, started)
    CastAudio(session)
    if (session.controlsVisible.value && session.screen.queue?.currentItem?.list?.isNotEmpty() == true) {
        // The first commit's own "Pular versão" pill (PlayerStatusKt).
        val skip = remember(failover) { ClickAction { failover.skip(); Unit } }
        Box(Modifier.fillMaxSize().padding(16.dp)) {
            Box(Modifier.align(Alignment.TopEnd)) { PlayerStatusKt.SkipVersionButton(skip, currentComposer, 0) }
        }
    }
}
