/*
 * Fetches the CoroutineWorker's foreground info and passes it to workerInput.a.i.
 */
package unnamed

import androidx.work.CoroutineWorker

internal class SetForegroundJob(
    private val workerInput: xI,
    private val worker: CoroutineWorker,
) {
    suspend fun run() {
        workerInput.a.i(worker.getForegroundInfo())
    }
}
