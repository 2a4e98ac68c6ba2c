/*
 * Suspend job that passes its stored delay to dispatchPreFling on the owner's dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedSuspendJob(
    private val owner: DispatcherHolder,
    private val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.dispatcher.dispatchPreFling(delayMillis)
    }
}
