/*
 * Runs one SpeedCheckCoroutine in the receiving StreamScope through GestureScopes.runBlockInScope.
 * It is assembled from a WindowRedrawScheduler, a FloatStateUpdater, a MediaActionHandler with
 * timeoutMs and onResult, and a BackoffCalculator, all sharing stateHolder1 and source.
 */
package unnamed

import androidx.compose.runtime.MutableState

class MediaLoadTask(
    private val stateHolder1: MutableState<*>,
    private val source: ParcelableFloatState,
    private val timeoutMs: Long,
    private val onResult: ValueChangeHandler
) {
    suspend operator fun StreamScope.invoke() {
        GestureScopes.runBlockInScope(this, SpeedCheckCoroutine(
            WindowRedrawScheduler(this, this@MediaLoadTask.stateHolder1, this@MediaLoadTask.source, 1),
            FloatStateUpdater(this, this@MediaLoadTask.source, 1),
            MediaActionHandler(
                this@MediaLoadTask.timeoutMs,
                this@MediaLoadTask.onResult,
                this@MediaLoadTask.stateHolder1,
                this@MediaLoadTask.source
            ),
            BackoffCalculator(20, this@MediaLoadTask.stateHolder1)
        ))
    }
}
