/*
 * Polls playback every 500 ms and copies position, duration and buffer into shared Compose state,
 * from either a cast session or the local player. It then compares each sample with the previous
 * one to spot large forward jumps. A jump is held until position has been steady for over 4 s,
 * then checked against the jump cached for the segment; two nearby jumps are averaged into a
 * learned intro, which is stored, labelled and submitted to the catalog. Each tick also adds to
 * the timing stats and calls progressListener when the intro first becomes visible and every 10 s
 * while buffering. Fields carry state between ticks, so run must be launched only once.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class IntroSkipController(
    private val session: CastManager?, private val sessionFlags: SourceState?, private val player: ExoPlayer,
    private val chapterInfo: MutableState<ChapterInfo?>, private val progressListener: (Long, Long) -> Unit,
    private val isSeeking: MutableState<Boolean>, private val isAdPlaying: MutableState<Boolean>,
    private val clock: MutableLongState, private val positionMs: MutableLongState,
    private val isLive: MutableState<Boolean>, private val durationMs: MutableLongState,
    private val bufferedMs: MutableLongState, private val isPlaying: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>, private val introVisible: MutableState<Boolean>,
    private val uptimeSource: MutableState<Long>, private val segmentId: Long, private val introStartSec: Int?,
    private val introEndSec: Int?, private val introCache: StoryIntroStore, private val scope: CoroutineScope,
    private val introSegmentState: MutableState<IntroSegment?>, private val introLabelState: MutableState<String?>,
    private val catalog: CatalogClient, private val timingState: MutableState<PlaybackStats>,
    private val skipEnabled: MutableState<Boolean>
) {
    /**
     * introStartMs holds last tick's position, or the origin of a pending jump, or -1 when there
     * is none; previousStartMs carries that origin across ticks until the jump settles; elapsedMs
     * counts time toward the next periodic report.
     */
    private var elapsedMs = 0L; private var introStartMs = -1L; private var previousStartMs = -1L
    /**
     * pendingEndMs is where the latest forward jump landed and lastSeekUptimeMs is the uptime of
     * that jump; introShownFlag becomes 1 after the first report, so that report fires once per
     * controller.
     */
    private var pendingEndMs = 0L; private var lastSeekUptimeMs = 0L; private var introShownFlag = 0

    /**
     * The loop has no exit: it ends only when the calling coroutine is cancelled at delay or an
     * exception escapes. Every counter assumes a 500 ms tick.
     */
    suspend fun run() {
        while (true) {
            // Values are left as they are when isSeeking is set, a session exists and
            // isSeekHandled returns true.
            if (!isSeeking.value || session == null || !isSeekHandled(isAdPlaying)) {
                if (isSeeking.value && session != null) {
                    // Session position is offset by clock. Duration is overwritten only with a
                    // positive value, and buffered simply mirrors position.
                    positionMs.longValue = clock.longValue + (session.positionState.value as Number).toLong()
                    if (!isSeekPending(isLive)) (session.durationState.value as Number).toLong().takeIf { it > 0L }?.let { durationMs.longValue = it }
                    bufferedMs.longValue = positionMs.longValue
                    isBuffering.value = isPlaying.value
                    // The first playing sample from the session marks the intro visible and flags
                    // playback as started.
                    if (isPlaying.value && !introVisible.value) { introVisible.value = true; sessionFlags?.playbackStarted = true }
                } else {
                    positionMs.longValue = player.currentPosition
                    // player.duration can be negative when unknown, so it is clamped to zero.
                    durationMs.longValue = player.duration.coerceAtLeast(0L)
                    bufferedMs.longValue = player.bufferedPosition
                }
            }
            // A forward jump of more than 5 s shortly after start is treated as a manual intro skip
            if (introStartMs >= 0L && introVisible.value) {
                val uptime = SystemClock.uptimeMillis()
                val delta = positionMs.longValue - introStartMs
                // Tracking resets to -1 within 6 s of uptimeSource or after a backward move of
                // more than 5 s. A move within ±5 s restores the pending origin.
                if (uptime - uptimeSource.value >= 6000L) {
                    if (delta > 5000L) {
                        // A second jump within 4 s of the last one keeps the first origin, so
                        // chained skips count as one jump.
                        if (previousStartMs >= 0L && uptime - lastSeekUptimeMs <= 4000L) introStartMs = previousStartMs
                        pendingEndMs = positionMs.longValue; lastSeekUptimeMs = uptime
                    } else if (delta >= -5000L) introStartMs = previousStartMs
                    else introStartMs = -1L
                } else introStartMs = -1L
                // A jump is judged only after more than 4 s without another. Until then,
                // previousStartMs keeps the origin for the next tick.
                if (introStartMs >= 0L && uptime - lastSeekUptimeMs > 4000L) {
                    // Both intro bounds must be present, and a MANUAL segment is never replaced.
                    if (segmentId > 0L && introStartSec != null && introEndSec != null && introSegmentState.value?.source != SegmentSource.MANUAL) {
                        val jump = SegmentRange(introStartMs, pendingEndMs, introStartSec, introEndSec)
                        if (isShortRange(jump)) {
                            AnalyticsBatcher.track("intro_seek", params = mapOf("from_ms" to introStartMs, "to_ms" to pendingEndMs))
                            val cached = introCache.getProgress(segmentId)
                            val decision = when {
                                !isShortRange(jump) -> null
                                // A cached jump with the same intro seconds, or one starting more
                                // than 90 s away, is not averaged; the current jump is kept
                                // instead.
                                cached != null && isShortRange(cached) -> if (cached.introStartSec == introStartSec && cached.introEndSec == introEndSec) PendingJump(jump) else if (abs(cached.startMs - introStartMs) <= 90000L) {
                                    // Average the stored jump with the current one to learn the intro segment
                                    val learnedStart = (cached.startMs + introStartMs) / 2L
                                    // For a cached jump 10000–70000 and a current jump
                                    // 14000–80000: learnedStart = 12000 and learnedLength = (66000
                                    // + 60000) / 2 = 63000, giving 12000–75000.
                                    val learnedLength = ((pendingEndMs - introStartMs) + (cached.endMs - cached.startMs)) / 2L
                                    val bootstrap = IntroSegment(learnedStart, learnedStart + learnedLength, SegmentSource.LEARNED)
                                    if (isValidRange(bootstrap)) LearnedResult(bootstrap) else PendingJump(jump)
                                } else PendingJump(jump)
                                else -> PendingJump(jump)
                            }
                            // A jump that was not learned is cached for the next comparison. A
                            // learned segment is published and stored, and the catalog submit runs
                            // in a separate coroutine so the loop is not held up.
                            when (decision) { is PendingJump -> introCache.saveProgress(segmentId, decision.jump); is LearnedResult -> {
                                introSegmentState.value = decision.segment; introCache.saveIntro(segmentId, decision.segment)
                                AnalyticsBatcher.track("intro_learned", params = mapOf("start_ms" to decision.segment.startMs, "end_ms" to decision.segment.endMs))
                                // The formatter is read once by reflection from a named class's
                                // INSTANCE field and cached in jvmStringsFormatter for later use.
                                val formatter = jvmStringsFormatter ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null) as (Int, Array<out Any?>) -> String).also { jvmStringsFormatter = it }
                                introLabelState.value = formatter(R.string.player_intro_learned, arrayOf())
                                val learned = decision.segment
                                scope.launch { catalog.submitIntro(segmentId, introStartSec, learned) }
                            }; null -> { } }
                        }
                    }
                    // Clearing previousStartMs makes the next jump start a fresh comparison.
                    previousStartMs = -1L
                } else previousStartMs = introStartMs
            }
            introStartMs = positionMs.longValue
            // Modes 1 and 2 add 500 ms to activeMs or idleMs. Mode 3, used for every tick while
            // the intro is hidden, adds nothing.
            val playbackMode = if (introVisible.value) when { isAutoplay(isBuffering) && !isSeeking.value -> 1; skipEnabled.value && !isSeeking.value -> 2; else -> 3 } else 3
            val currentStats = timingState.value
            var stats = when (playbackMode) { 1 -> currentStats.copy(activeMs = currentStats.activeMs + 500L); 2 -> currentStats.copy(idleMs = currentStats.idleMs + 500L); else -> currentStats }
            val chapterIndex = chapterInfo.value?.index ?: 0
            // Missing chapter info counts as index 0. A negative index adds nothing to
            // chapterTotal or sampleCount.
            if (chapterIndex >= 0) stats = stats.copy(chapterTotal = stats.chapterTotal + chapterIndex, sampleCount = stats.sampleCount + 1)
            timingState.value = stats
            if (introVisible.value && introShownFlag == 0) { progressListener(positionMs.longValue.coerceAtLeast(1000L), durationMs.longValue); elapsedMs = 0L; introShownFlag = 1 }
            elapsedMs += 500L
            // elapsedMs keeps growing while not buffering, so the report fires on the first
            // buffering tick once 10 s have passed, then every 20 ticks.
            if (elapsedMs >= 10000L && isBuffering.value) { progressListener(positionMs.longValue, durationMs.longValue); elapsedMs = 0L }
            delay(500L)
        }
    }
}
