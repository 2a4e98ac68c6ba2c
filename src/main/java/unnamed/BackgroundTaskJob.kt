/*
 * Waits host.delayMillis on the background dispatcher, emits host, then releases host.lock even if
 * cancelled.
 */
package unnamed

internal suspend fun backgroundTask(host: TaskHost) {
    kotlinx.coroutines.withContext(DefaultValues.background) {
        try {
            kotlinx.coroutines.delay(host.delayMillis)
            host.events.emit(host)
        } finally {
            host.lock.unhold()
        }
    }
}
