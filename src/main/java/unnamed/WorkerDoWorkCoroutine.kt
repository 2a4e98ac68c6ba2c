package unnamed

import androidx.work.CoroutineWorker

// Runs the worker and completes its future with the result or the failure.
internal class WorkerDoWorkCoroutine(private val worker: CoroutineWorker) {
    suspend fun run() {
        try {
            val result = worker.doWork()
            worker.future.set(result)
        } catch (e: Throwable) {
            // Catching Throwable means cancellation also completes the future, as an exception.
            worker.future.setException(e)
        }
    }
}
