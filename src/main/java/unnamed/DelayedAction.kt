/*
 * Waits 80 ms and then calls release on the action, but only when enabled; a disabled instance
 * returns at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAction(@JvmField val enabled: kotlin.Boolean, @JvmField val action: Releasable2) {
    suspend fun run(coroutineScope: CoroutineScope) {
        if (!enabled) return
        delay(80L)
        // Failures while releasing are ignored.
        runCatching {
            action.release()
        }
    }
}
