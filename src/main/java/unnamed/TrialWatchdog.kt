package unnamed

import com.norlemex.tv.catalog.TitleDetail

class TrialWatchdog(
    private val trialActive: Boolean,
    private val trialState: OV<Any?>,
    private val watchdogTimer: Releasable2,
) {
    suspend fun run() {
        // This only proceeds with an active trial and a loaded title. Release errors are ignored.
        if (!trialActive || trialState.value as TitleDetail? == null) return
        BrushHolder.delayMillis(80L)
        try { watchdogTimer.release() } catch (e: Throwable) {}
    }
}
