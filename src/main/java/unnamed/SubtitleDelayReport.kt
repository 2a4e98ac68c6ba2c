/*
 * Sends one subtitle_delay analytics event describing the current subtitle delay and its source.
 * The delay is read first; the method then waits four seconds and reads the other states as they
 * are at that moment.
 */
package unnamed

import androidx.compose.runtime.MutableLongState
import com.norlemex.tv.catalog.SubtitleOption
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class SubtitleDelayReport(
    private val subtitleSettings: SubtitleSettings,
    private val autoSyncState: MutableState<String?>,
    private val subtitleOption: MutableState<SubtitleOption?>,
    private val embeddedIndex: MutableState<Int?>,
    private val hasEmbedded: MutableState<Boolean>,
    private val casting: MutableState<Boolean>,
    private val clock: MutableLongState
) {
    suspend fun report() {
        // The delay is captured before the wait, so a change made during the wait is not reported
        // as the delay value.
        val delayMs = subtitleSettings.delayState.intValue
        delay(4_000L)
        // A zero delay is still reported if autoSyncState holds a value.
        if (delayMs == 0 && autoSyncState.value == null) return
        val source = when {
            // A chosen subtitle option wins over embedded tracks; for example, an option that is
            // set together with embeddedIndex 2 gives opensubtitles.
            subtitleOption.value != null -> "opensubtitles"
            embeddedIndex.value != null || hasEmbedded.value -> "embedded"
            else -> "none"
        }
        val moviehash = subtitleOption.value?.hashMatched
        val release = subtitleOption.value?.releaseName
        val autoSync = autoSyncState.value
        val isCasting = casting.value
        val positionMs = clock.longValue
        Analytics.track(
            "subtitle_delay",
            "${delayMs} ms",
            mapOf(
                "delay_ms" to delayMs,
                "source" to source,
                "moviehash" to moviehash,
                "release" to release,
                "auto_sync" to autoSync,
                "casting" to isCasting,
                "position_ms" to positionMs
            )
        )
    }
}
