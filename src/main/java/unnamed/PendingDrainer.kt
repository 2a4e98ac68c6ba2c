/*
 * Wraps one suspending call that flushes the analytics batcher's queue.
 */
package unnamed

class PendingDrainer {
    suspend fun drain() {
        AnalyticsBatcher.flushQueue()
    }
}
