package unnamed

import androidx.compose.ui.focus.FocusRequester
import com.norlemex.tv.catalog.TitleDetail
import kotlinx.coroutines.delay

/**
 * Moves focus once a title's detail has loaded: [trialActive] is the flag (the TV layout) under
 * which the detail screen asks for focus, and [watchdogTimer] is the focus target. Despite the name
 * this checks no trial.
 */
class TrialWatchdog(
    private val trialActive: Boolean,
    private val trialState: androidx.compose.runtime.State<Any?>,
    private val watchdogTimer: FocusRequester,
) {
    suspend fun run() {
        // This only proceeds with the flag set and a loaded title. Focus errors are ignored.
        if (!trialActive || trialState.value as TitleDetail? == null) return
        delay(80L)
        try { watchdogTimer.requestFocus() } catch (e: Throwable) {}
    }
}
