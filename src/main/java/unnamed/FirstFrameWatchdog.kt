package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import kotlinx.coroutines.delay

/**
 * Every 2 s, counts the time during which the player wants to play and is
 * neither seeking nor saving the audio offset. Once that reaches 25 s (240 s
 * when the long timeout applies), or the source reports a failure after 30 s,
 * it logs `no_first_frame` and reports a start failure. Stops as soon as
 * playback has ended or the screen is being left.
 */
class FirstFrameWatchdog(
    private val player: ExoPlayer,
    private val useLongTimeout: Boolean,
    private val liveBitrate: MutableState<NorlemexIptvSession?>,
    private val sourceState: SourceState?,
    private val reportStartFailure: (Long, Long, String) -> Unit,
    private val playbackEnded: MutableState<Boolean>,
    private val navigatingAway: MutableState<Boolean>,
    private val isSeeking: MutableState<Boolean>,
    private val isAudioOffsetSaving: MutableState<Boolean>,
    private val failureContextStartMs: MutableLongState,
    private val failureContextCapturedAtMs: MutableLongState,
) {

    suspend fun run() {
        // Checked before the first delay, so an ended or exiting screen starts no probing at all.
        if (playbackEnded.isSet() || navigatingAway.value) return

        var playWhenReadyElapsedMs = 0L
        val probeIntervalMs = 2_000L
        val directKeepAliveTimeoutMs = 240_000L
        val failureWindowMs = 25_000L

        fun watchdogSuppressed(): Boolean = isSeeking.isOn() || isAudioOffsetSaving.value

        delay(probeIntervalMs)
        while (true) {
            if (playbackEnded.isSet() || navigatingAway.value) return
            // The check uses counted time plus one interval: with 25 s it fires on the thirteenth
            // probe, with 24 s counted.
            val nextElapsed = playWhenReadyElapsedMs + probeIntervalMs
            val shouldCountNoStart =
                player.playWhenReady && !watchdogSuppressed()

            // With the long timeout enabled and the session at 64 * 1024 or more,
            // wait up to 4 minutes before reporting; otherwise 25 s.
            val isDirectKeptAlive = (liveBitrate.value?.bitrate ?: 0) >= 64 * 1024
            // The limit is recomputed every probe, so a bitrate change mid-wait switches between
            // the 25 s and 240 s windows.
            val limitMs = if (useLongTimeout && isDirectKeptAlive) {
                directKeepAliveTimeoutMs
            } else {
                failureWindowMs
            }
            val failureWindowReached = nextElapsed >= limitMs
            val playerShouldFail = shouldCountNoStart && failureWindowReached
            // This fires even while paused or suppressed, but needs 30 s already counted, which
            // only accrues while wanting to play.
            val sourceWatchdogFailure = sourceState?.hasFailed() == true && playWhenReadyElapsedMs >= 30_000
            if (playerShouldFail || sourceWatchdogFailure) {
                // This reports the counted time before this probe, e.g. 24 when the 25 s window
                // fires.
                val waitedSeconds = playWhenReadyElapsedMs / 1000
                AnalyticsBatcher.track(
                    "no_first_frame",
                    properties = mapOf("waited_s" to waitedSeconds),
                )
                val startMs = failureContextStartMs.longValue
                val capturedAtMs = failureContextCapturedAtMs.longValue
                // The string table is loaded by reflection once and then cached.
                var strings = StringLookup.resolver
                if (strings == null) {
                    strings = ReflectiveLoader.loadStaticField(
                        "com.norlemex.tv.i18n.JvmStrings",
                        "INSTANCE",
                        null,
                        "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                        2,
                    ) as (Int, Array<out Any?>) -> String
                    StringLookup.resolver = strings
                }
                reportStartFailure(
                    startMs,
                    capturedAtMs,
                    strings(R.string.player_unplayable_no_start, arrayOf()),
                )
                // The failure is reported once and the watchdog then stops for good.
                return
            }
            // Paused, seeking or offset-saving time adds nothing, so only time spent wanting to
            // play counts.
            if (shouldCountNoStart) {
                playWhenReadyElapsedMs += probeIntervalMs
            }
            if (playbackEnded.isSet() || navigatingAway.value) return
            delay(probeIntervalMs)
        }
    }
}
