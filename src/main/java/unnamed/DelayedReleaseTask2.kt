/*
 * Releases the player after an 80 ms pause, ignoring any exception from release.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedReleaseTask2(private val player: Releasable2) {
    suspend fun run() {
        delay(80)
        runCatching { player?.release() }
    }
}
