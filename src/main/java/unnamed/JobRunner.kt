/*
 * Runs a job block as a default-priority scroll on the owner, keeping isScrolling set for its
 * duration and reporting completion or cancellation to the tracker.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runJob(owner: JobOwner, job: JobHandle, block: JobBlock) {
    val currentCoroutineContext = this.coroutineContext
    val coroutineJob = currentCoroutineContext.requireJob()
    var cancellationException: CancellationException? = null
    try {
        owner.isScrolling = true
        owner.scrollLogic.scrollWithPriority(
            UserInputMode.Default,
            owner.runJobBody(job, block, coroutineJob)
        )
        owner.tracker.complete()
    } catch (e: CancellationException) {
        // Kept so finish receives the cancellation cause; any other exception leaves it null.
        cancellationException = e
        throw e
    } finally {
        owner.isScrolling = false
        owner.tracker.finish(cancellationException)
        owner.isLaunched = false
    }
}
