package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Starts the delayed watcher, waits for [flow] and emits the matching results to [emitter].
 * If the watcher is still running it is cancelled and, on success, a fresh result and its
 * success are emitted; otherwise the current result of [timer] ends as success or failure.
 */
suspend fun CoroutineScope.watchJobCompletion(
    flow: SessionMetrics,
    delayMs: Long,
    emitter: TitleSource,
    timer: SessionOwner,
) {
    // The watcher runs concurrently while isReady() is awaited.
    val j = launch { PressedStateWatcher(timer, delayMs, emitter) }
    val completed = flow.isReady()
    // If the watcher already finished, the held result is reported as success or failure according
    // to completed.
    if (!j.isActive) {
        timer.current?.let {
            emitter.emit(
                if (completed) SessionSuccess(it) else SessionFailure(it)
            )
        }
        timer.current = null
        return
    }
    // This waits until the watcher has fully stopped before clearing current or emitting.
    j.cancelAndJoin()
    if (!completed) {
        timer.current = null
        return
    }
    val result = SessionResult2()
    emitter.emit(result)
    emitter.emit(SessionSuccess(result))
    timer.current = null
}
