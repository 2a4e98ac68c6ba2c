/*
 * Suspends until a target's bounds are brought into a viewport's visible area by queueing a
 * request for the viewport's scroll. Null bounds or an already fully visible target return at
 * once. Otherwise a BringRequest joins viewport.requests with a cancellation handler over that
 * queue, and a scroll starts if none is running.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewportBringer(
    private val state: ResponderNode,
    private val request: RequestTarget,
    private val target: () -> Bounds?,
) {
    suspend fun run() {
        val viewport = state.viewport
        val cancelResponder = ChildBounds(state, request, target)
        val targetBounds = cancelResponder() as Bounds?
        if (targetBounds == null) return
        if (viewport.isFullyVisible(targetBounds, viewport.visibleArea)) return

        suspendCancellableCoroutine<Unit> { continuation ->
            val responder = BringRequest(cancelResponder, continuation)
            val responders = viewport.requests
            // Bounds are recomputed inside the suspension; null resumes at once without queueing.
            val global = cancelResponder() as Bounds?
            if (global == null) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }

            continuation.invokeOnCancellation(QueueHandler(responders, responder, 13))

            val list = responders.items
            // Walks the queue from newest to oldest. A request whose bounds contain the new ones
            // gets the new request inserted right after it; a request not contained in the new
            // bounds is cancelled along with every later one. On one axis, new 0..100 keeps 0..50
            // but cancels 200..300. With no containing request, the new one goes first.
            run insert@{
                val outer = 0..list.size - 1
                var i = outer.last
                while (i >= 0) {
                    val cancelCandidate = (list.content[i] as BringRequest).currentBounds() as Bounds?
                    if (cancelCandidate != null) {
                        val candidate = global.intersect(cancelCandidate)
                        if (candidate == global) {
                            list.add(i + 1, responder)
                            return@insert
                        }
                        if (candidate != cancelCandidate) {
                            val cause = CancellationException(
                                "bringIntoView call interrupted by a newer, non-overlapping call"
                            )
                            val upper = list.size - 1
                            if (upper >= i) {
                                for (j in upper downTo i) {
                                    (list.content[j] as BringRequest).continuation.cancel(cause)
                                }
                            }
                        }
                    }
                    if (i == 0) break
                    i--
                }
                list.add(0, responder)
            }
            if (!viewport.isScrolling) {
                viewport.launchScroll()
            }
        }
    }
}
