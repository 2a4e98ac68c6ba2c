/*
 * Repeatedly asks the player cache for an audio window near the playback position, extracts a sync
 * outcome from it on the Bs.b context, and logs each outcome through EventLog. Only windows of at
 * least four minutes count as attempts. The first applied outcome sets the status text. When the
 * shift is large enough it also publishes rescaled cues, clears the saved delay and shows a
 * localized warning before returning. If the selection no longer matches this subtitle's fileId,
 * the function returns early.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.R
import com.norlemex.tv.catalog.SubtitleOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/** Samples the playing audio every 10 s, for at most ten minutes and two usable windows,
 *  and rescales and shifts the subtitle cues once a confident alignment is found. */
suspend fun syncSubtitles(
    context: Context,
    subtitleOption: SubtitleOption,
    player: ExoPlayer,
    cues: List<CueEntry>,
    settings: SubtitleSettings,
    selectedSubtitle: MutableState<SubtitleOption?>,
    delayFlow: MutableState<Int>,
    syncStatus: MutableState<String?>,
    adjustedCues: MutableState<List<CueEntry>>,
    warningMessage: MutableState<String?>,
) {
    val plan = CacheProvider.playerCache(context)
    val deadline = System.currentTimeMillis() + 10 * 60 * 1000L
    var attempts = 0

    while (System.currentTimeMillis() < deadline && attempts < 2) {
        delay(10_000)

        if (selectedSubtitle.value?.fileId != subtitleOption.fileId) {
            return
        }

        // ExoPlayer reports an unknown duration as a negative constant, so such rounds wait for
        // the next tick.
        val totalMs = player.duration
        if (totalMs <= 0) {
            continue
        }

        // Starts 30 s before the position, clamped at 0: a position of 20_000 ms gives 0, and
        // 95_000 ms gives 65_000.
        val startMs = max(player.currentPosition - 30_000L, 0L)
        val window = withContext(Bs.b) {
            coverage(plan, totalMs, startMs)
        }
        if (window == null) {
            continue
        }

        val audio = window.first
        // Window length is audio size divided by window.second; anything under 240_000 ms is
        // skipped without using an attempt.
        val windowMs = (audio.size / window.second.toDouble()).toLong()
        if (windowMs < 4 * 60 * 1000L) {
            continue
        }
        // Counted before extraction, so a failed extraction or an unsure outcome still uses one of
        // the two attempts. The extract length is 90% of the window capped at seven minutes:
        // 300_000 ms gives 270_000, and 600_000 gives 420_000.
        attempts++

        val extractMs = min(
            windowMs * 9 / 10,
            7 * 60 * 1000L
        )
        val delayValue = delayFlow.value
        val generation = withContext(Bs.b) {
            extract(
                context,
                startMs,
                audio.source,
                extractMs,
                delayValue,
                cues,
            )
        }

        val outcome = generation
        if (outcome == null) {
            EventLog.track("subtitle_sync", "audio not extracted", mapOf("start_ms" to startMs))
            continue
        }

        EventLog.track(
            "subtitle_sync",
            if (outcome.applied) "applied" else "unsure",
            mapOf(
                "scale" to outcome.scale,
                "offset_ms" to outcome.offsetMs,
                "score" to outcome.score,
                "rival" to outcome.rival,
                "peak_z" to outcome.peakZ,
                "cues" to outcome.cueCount,
                "reason" to outcome.reason,
            ),
        )

        if (!outcome.applied) {
            continue
        }

        // Checked again because the selection may change while extraction runs.
        if (selectedSubtitle.value?.fileId != subtitleOption.fileId) {
            return
        }

        // An offset under 150 ms with a scale of exactly 1.0 only updates the status; cues, delay
        // and warning stay as they are.
        val correction =
            abs(outcome.offsetMs) >= 150 || outcome.scale != 1.0
        // Locale.US keeps a dot as decimal separator, e.g. scale 1.001 and offset -850 give
        // 1.00100/-850.
        syncStatus.value = String.format(
            Locale.US,
            "%.5f/%d",
            outcome.scale,
            outcome.offsetMs
        )

        if (correction) {
            require(outcome.scale > 0.0)
            // Each cue is scaled, then shifted: with scale 1.001 and offset -850, a cue at
            // 10_000–12_000 becomes 9_160–11_162. Cues ending at or before 0 are dropped, and
            // starts are clamped to 0.
            adjustedCues.value = cues.mapNotNull { cue ->
                val start = (cue.startMs * outcome.scale).roundToLong() + outcome.offsetMs
                val end =
                    (cue.endMs * outcome.scale).roundToLong() + outcome.offsetMs
                if (end <= 0L) null else CueEntry(max(0L, start), cue.content, end)
            }

            // Writes the preference only when the delay is not already 0.
            if (settings.delayState.value != 0) {
                settings.delayState.value = 0
                settings.prefs.edit().putInt("delay", 0).apply()
            }

            // The string table is looked up reflectively on first use and cached.
            var resolver = LocalizedStrings.resolver
            if (resolver == null) {
                resolver = ReflectionUtil.staticValue(
                    "com.norlemex.tv.i18n.JvmStrings",
                    "INSTANCE",
                    null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as (Int, Array<out Any?>) -> String
                LocalizedStrings.resolver = resolver
            }
            warningMessage.value =
                resolver(R.string.player_warn_sub_auto_synced, arrayOf<Any?>())
        }
        // Any applied outcome ends the loop, whether or not the cues were changed.
        return
    }

    // Logs only when no window ever reached four minutes; later failures were already logged
    // inside the loop.
    if (attempts == 0) {
        EventLog.track("subtitle_sync", "no audio window")
    }
}
