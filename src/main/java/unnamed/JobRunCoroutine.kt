/*
 * Builds a coroutine that runs the given runner through MagnetFlow.runJob.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun runJobBlock(runner: JobRunner): suspend CoroutineScope.() -> Unit = {
    MagnetFlow.runJob(runner, null)
}
