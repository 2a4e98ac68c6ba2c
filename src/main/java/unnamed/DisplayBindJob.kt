/*
 * Follows the system animation scale for a bound view and then drives the frame loop, and undoes
 * both when the loop ends. If a DurationScale consumer is present, its scale factor is seeded from
 * the current flow value and a collector keeps it updated. Then FrameLoop runs under the runner's
 * context. The finally block always cancels that collector and detaches the window observer.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class DisplayBindJob(
    val scaleRef: ScaleConsumerRef,
    val runner: FrameRunner,
    val host: LifecycleHost,
    val observer: WindowObserver,
    val view: View
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var scaleJob: Job? = null
        try {
            val scale = scaleRef.consumer as DurationScale?
            if (scale != null) {
                // Apply the system animation scale now and keep following its changes.
                val flow = AnimationScale.flowFor(view.context.applicationContext)
                // The flow's current value is applied at once, so the scale is correct before the
                // collector sees its first change.
                val floatValue = (flow.value as Number).toFloat()
                scale.scaleFactor.floatValue = floatValue
                scaleJob = scope.launch(block = ScaleCollector(flow, scale, null))
            } else {
                scaleJob = null
            }
            val step = FrameStep(runner, null)
            val clock = FrameClocks.from(coroutineContext)
            // Suspends until FrameLoop returns or the coroutine is cancelled, and only then does
            // cleanup run.
            withContext(runner.context, FrameLoop(runner, step, clock, null))
        } finally {
            scaleJob?.cancel(null)
            // Runs even on cancellation or an exception, so the observer never outlives this job.
            host.lifecycle().removeObserver(observer)
        }
    }
}
