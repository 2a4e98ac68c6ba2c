/*
 * Runs progressSync.flushPending as a suspending task.
 */
package unnamed

private class RefreshTask2(private val progressSync: ProgressSync) {
    suspend fun run() {
        progressSync.flushPending()
    }
}
