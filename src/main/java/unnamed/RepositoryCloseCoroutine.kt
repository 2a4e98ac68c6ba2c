/*
 * Runs a scheduler's frame-driven block while this coroutine's job is registered as the owner's
 * runner. It subscribes to snapshot apply notifications, adds the owner's info to a shared running
 * set, and invalidates every known composition before the block starts. However the block ends,
 * the finally step disposes the observer and clears the runner job only if it is still this one.
 * It then rederives state and removes the info.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

private suspend fun CoroutineScope.repositoryCloseCoroutine(
    owner: CompositionScheduler,
    block: suspend CoroutineScope.(FrameClock) -> Unit,
    frameClock: FrameClock
) {
    val job = coroutineContext.job
    owner.registerRunnerJob(job)
    val observerHandle = Snapshots.registerApplyObserver { changed, _ -> owner.onSnapshotApplied(changed) }
    val info = owner.info
    val running = CompositionScheduler.runningInfos
    // Append this runner's info to the shared linked set unless it is already present
    do {
        val current = running.value
        var next = current as LinkedPersistentSet
        val links = next.links
        if (!links.containsKey(info)) {
            if (next.isEmpty()) {
                next = LinkedPersistentSet(info, info, links.put(info, Links(EndOfChain, EndOfChain)))
            } else {
                val last = next.last
                val lastLinks = checkNotNull(links.get(last))
                next = LinkedPersistentSet(
                    next.first,
                    info,
                    links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndOfChain))
                )
            }
        }
        if (current === next) {
            break
        }
    } while (!running.compareAndSet(current, next))
    try {
        val compositions = synchronized(owner.lock) { owner.knownCompositions() }
        for (index in 0 until compositions.size) {
            compositions[index].invalidateAll()
        }
        coroutineScope { block(this, frameClock) }
    } finally {
        observerHandle.dispose()
        synchronized(owner.lock) {
            if (owner.runnerJob === job) {
                owner.runnerJob = null
            }
            owner.deriveState()
        }
        RunnerInfo.removeRunning(owner.info)
    }
}
