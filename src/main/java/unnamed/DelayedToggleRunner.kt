/*
 * Animates the host's transition from 0 to durationMs, or from durationMs back to 0 when reverse
 * is true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedToggleRunner(private val reverse: Boolean, private val stateSource: TransitionHost, private val durationMs: Long) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!reverse) {
            stateSource.transition.animate(0L, durationMs)
        } else {
            stateSource.transition.animate(durationMs, 0L)
        }
    }
}
