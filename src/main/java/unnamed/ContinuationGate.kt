package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Chains suspended callers: each [await] stores its own continuation and, once resumed,
 * resumes the caller that was waiting before it. Returns immediately while [released] is set.
 */
internal class ContinuationGate : ChainElement {
    var released = false
    var continuation: Continuation<Unit>? = null

    /**
     * Each call replaces the stored continuation, so only the newest waiter is reachable from
     * outside.
     */
    suspend fun await() {
        if (released) {
            return
        }
        val previous = continuation
        suspendCoroutine<Unit> { cont ->
            continuation = cont
        }
        // Runs only after this caller is resumed and then wakes the one suspended before it, so
        // waiters unwind newest to oldest.
        previous?.resume(Unit)
    }
}
