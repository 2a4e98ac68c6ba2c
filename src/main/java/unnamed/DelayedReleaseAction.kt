/*
 * After an 80 ms delay, releases watchNextFactory, closes the source and invokes the callback, in
 * that order; it does nothing when enabled is false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedReleaseAction(
    private val enabled: Boolean,
    private val source: CloseableHolder?,
    private val temporaryList: Callback,
    private val watchNextFactory: Releasable2
) {
    suspend fun CoroutineScope.run() {
        if (!enabled) return
        delay(80L)
        try {
            watchNextFactory.release()
        } catch (e: Throwable) {
            // Failures while releasing are ignored.
        }
        // A non-null source must be a CloseableHolderImpl, or the cast throws and the callback is
        // skipped.
        if (source != null) {
            (source as CloseableHolderImpl).close()
        }
        temporaryList.invoke()
    }
}
