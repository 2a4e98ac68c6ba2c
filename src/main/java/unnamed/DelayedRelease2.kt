/*
 * Waits 80 ms, then releases the target, swallowing any exception release throws.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedRelease2(private val release: Releasable2) {
    suspend fun run() {
        delay(80)
        runCatching { release?.release() }
    }
}
