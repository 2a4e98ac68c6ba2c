/*
 * Detects a playback stall. It starts only when playing and loading are both set, seeking and
 * buffering are both clear, and watching is true; it then polls the player's buffered position
 * every two seconds. A gain of more than one second resets the stall timer. If twenty seconds pass
 * without such a gain, it logs an analytics event, calls the reporter with the clock and position
 * values and a localized message, and stops. The loop also ends without reporting once the playing
 * state turns false.
 */
package unnamed

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import kotlinx.coroutines.delay

class PlaybackStallWatcher {
    private val watching: Boolean
    private val player: ExoPlayer
    private val reporter: (Long?, Long?, String?) -> Unit
    private val playingState: MutableState<Boolean>
    private val loadingState: MutableState<Boolean>
    private val seekingState: MutableState<Boolean>
    private val bufferingState: MutableState<Boolean>
    private val clock: LongState
    private val position: LongState

    constructor(
        watching: Boolean,
        player: ExoPlayer,
        reporter: (Long?, Long?, String?) -> Unit,
        playingState: MutableState<Boolean>,
        loadingState: MutableState<Boolean>,
        seekingState: MutableState<Boolean>,
        bufferingState: MutableState<Boolean>,
        clock: LongState,
        position: LongState,
    ) {
        this.watching = watching
        this.player = player
        this.reporter = reporter
        this.playingState = playingState
        this.loadingState = loadingState
        this.seekingState = seekingState
        this.bufferingState = bufferingState
        this.clock = clock
        this.position = position
    }

    /**
     * Checks the buffered position every 2 seconds while playing. If it has not
     * advanced by more than a second for 20 seconds, records a "stall_switch"
     * event and reports the stall.
     */
    suspend operator fun invoke() {
        // Any one failing condition ends the call before any polling starts.
        if (!playingState.value || !loadingState.value || seekingState.value || bufferingState.value || !watching) {
            return
        }
        // Baseline taken before the first delay, so the first check compares against the buffered
        // position at start.
        var lastBuffered = player.bufferedPosition
        var lastProgressAt = System.currentTimeMillis()
        // The playing state is re-read only after each delay, so a change to it ends the loop at
        // the next check.
        while (playingState.value) {
            delay(2000L)
            val nowBuffered = player.bufferedPosition
            // Example: with lastBuffered at 5000, a reading of 6000 does not count as progress,
            // but 6001 does; a reading that drops also counts as no progress.
            if (nowBuffered > lastBuffered + 1000) {
                lastBuffered = nowBuffered
                lastProgressAt = System.currentTimeMillis()
                continue
            }
            // Checks happen only after each 2-second delay, so the report fires at the first check
            // that comes 20 or more seconds after the last progress.
            if (System.currentTimeMillis() - lastProgressAt >= 20000L) {
                AnalyticsBatcher.track(
                    "stall_switch",
                    mapValues = mapOf("position_ms" to clock.longValue),
                )
                // The reporter gets the clock value first and the position value second; the
                // analytics position_ms above also reads the clock.
                reporter(clock.longValue, position.longValue, localized(R.string.player_unplayable_stalled))
                return
            }
        }
    }
}

// Looks up a translated string, loading the JVM string table once on first use.
@Suppress("UNCHECKED_CAST")
private fun localized(id: Int, vararg args: Any?): String {
    var strings = stringLookup
    if (strings == null) {
        strings = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            as (Int, Array<out Any?>) -> String
        stringLookup = strings
    }
    return strings(id, args)
}
