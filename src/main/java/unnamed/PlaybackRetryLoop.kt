/*
 * Watches an ExoPlayer session and reloads the media when playback stalls, until the session goes
 * inactive or too many retries pile up. Each pass samples the buffered position, the player state,
 * the download speed from statsState and the shared retryCounter. It then picks a SessionAction,
 * acts on it and waits an interval that grows with the number of reloads. On the fatal path the
 * callback gets the current position, the duration and a localized message, and the loop ends.
 * retryCounter lives outside the loop, so its count carries over between runs.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.StringTable as ComposeUiUtils

class PlaybackRetryLoop(
    private val player: ExoPlayer,
    private val statsState: MutableState<ChapterInfo?>,
    private val callback: (Long, Long, String) -> Unit,
    private val mediaUrl: String,
    private val isActive: MutableState<Boolean>,
    private val isStopped: MutableState<Boolean>,
    private val retryCounter: CounterState,
    private val timeSource: MutableLongState,
    private val durationSource: MutableLongState,
    private val cacheFile: MutableState<File?>,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (!isActive.value) return
            if (isStopped.value) return
            val sessionStartMs = System.currentTimeMillis()
            var previousBufferedMs = -1L
            var repeatCount = 0
            if (!isActive.value) return
            // The wait is (repeatCount + 1) × 1500 ms, capped at 15000: 1500 ms at first, 6000 ms
            // after three reloads and 15000 ms from nine reloads on.
            delay(((repeatCount + 1) * 1500L).coerceAtMost(15_000L))
            while (true) {
                if (!isActive.value) break
                val bufferedPos = player.bufferedPosition
                val isBuffering = player.playbackState == Player.STATE_BUFFERING
                // The value -1 marks that there is no earlier sample, so the first pass never
                // counts as growing.
                val bufferGrowing = previousBufferedMs >= 0L && bufferedPos > previousBufferedMs
                val failedRetries = retryCounter.count
                val downloadSpeed = statsState.value?.downloadSpeed ?: 0
                val elapsedMs = System.currentTimeMillis() - sessionStartMs
                // Order matters: buffering that is still growing wins even past 8 failures, and a
                // speed of at least 65536 within the first 240 s reloads before the failure limit
                // is checked.
                val action = when {
                    isBuffering && bufferGrowing -> SessionAction.CONTINUE
                    downloadSpeed >= 65536 && elapsedMs < 240_000L -> SessionAction.RELOAD
                    failedRetries >= 8 -> SessionAction.FATAL
                    else -> SessionAction.RETRY
                }
                when (action) {
                    SessionAction.CONTINUE -> previousBufferedMs = bufferedPos
                    SessionAction.FATAL -> {
                        val pos = timeSource.longValue
                        val dur = durationSource.longValue
                        // The string table is looked up once by reflection and cached.
                        @Suppress("UNCHECKED_CAST")
                        val strings = ComposeUiUtils.stringsProvider
                            ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null) as (Int, Array<out Any?>) -> String)
                                .also { ComposeUiUtils.stringsProvider = it }
                        callback(pos, dur, strings(R.string.player_unplayable_signal_lost, emptyArray()))
                        break
                    }
                    SessionAction.RELOAD, SessionAction.RETRY -> {
                        val resumeMs = timeSource.longValue
                        // The reload resumes at the last known time and uses a local cache file
                        // URI when one is set.
                        val cacheUri = cacheFile.value?.let { Uri.fromFile(it).toString() }
                        player.setMediaItem(buildMediaItem(url = mediaUrl, cacheUri = cacheUri), resumeMs)
                        player.prepare()
                        player.playWhenReady = true
                        repeatCount++
                        // Only plain retries count towards the failure limit.
                        if (action == SessionAction.RETRY) {
                            retryCounter.count = retryCounter.count + 1
                        }
                        // Storing the position sampled before the reload gives the next pass its
                        // baseline for growth.
                        previousBufferedMs = bufferedPos
                    }
                }
                if (!isActive.value) break
                delay(((repeatCount + 1) * 1500L).coerceAtMost(15_000L))
            }
}

}

private enum class SessionAction { CONTINUE, RELOAD, FATAL, RETRY }
