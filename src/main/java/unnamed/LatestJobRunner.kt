/*
 * Runs block on the value that work builds and keeps only the most recent call active. Each new
 * call cancels the previous run and waits for it to finish before its own block starts. On exit,
 * it clears the shared reference only if that reference still holds this run.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

class LatestJobRunner(
    private val work: (CoroutineScope) -> Any?,
    private val current: AtomicReference<LatestRun?>,
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val owned = LatestRun(scope.coroutineContext.job, work(scope))
        // A newer run replaces the previous one, which is cancelled first.
        current.getAndSet(owned)?.let { previous ->
            previous.job.cancelAndJoin()
        }
        try {
            return block(owned.value)
        } finally {
            while (!current.compareAndSet(owned, null) && current.get() === owned) {}
        }
    }
}
