/*
 * Waits 80 ms, then runs the callback and ignores any exception it throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StopDelayTask(
    private val onComplete: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(80)
        runCatching { onComplete() }
    }
}
