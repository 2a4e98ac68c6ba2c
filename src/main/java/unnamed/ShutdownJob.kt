/*
 * Shuts down after a brief pause: it releases the disconnector, counts the shared counter down
 * once per second and then calls the finisher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShutdownJob(
    private val finisher: () -> Unit,
    private val disconnector: Releasable2,
    private val counter: CounterState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(80)
        // Release failures are swallowed so that the countdown and the finisher still run.
        try { disconnector.release() } catch (ignored: Throwable) {}
        // Count the remaining seconds down, one per second, before finishing.
        while (counter.count > 0) {
            delay(1000)
            counter.count = counter.count - 1
        }
        finisher()
    }
}
