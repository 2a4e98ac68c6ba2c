package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [worker] in the given scope after an 80 ms delay, ignoring any
 * failure it throws.
 */
class DelayedTask(private val worker: Callback2) {
    suspend fun run(scope: CoroutineScope) {
        // Returns once the job is launched. The delay and the worker run later in the scope.
        scope.launch {
            delay(80L)
            runCatching {
                worker.run()
            }
        }
    }
}
