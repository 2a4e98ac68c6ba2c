/*
 * Provides a frame clock stored in the coroutine context under the frame-clock key, with one of
 * two behaviours chosen by the constructor. In mode 0 each withFrame caller suspends until a
 * Choreographer frame. If a FrameDispatcher on the same choreographer is passed in or found in the
 * context, the callback joins that dispatcher's shared list, and a single dispatcher callback is
 * posted for the batch; otherwise the callback is posted directly. In mode 1 callers wait on a
 * FrameLatch until it opens, then pass the frame to the wrapped clock.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * A [MonotonicFrameClock] that either dispatches frame callbacks with a [Choreographer]
 * (mode 0), or waits on a [FrameLatch] and then hands frames to another clock (mode 1).
 */
class ChoreographerFrameClock private constructor(
    val mode: Int,
    val inner: Any?,
    val gate: Any?
) : MonotonicFrameClock {

    /**
     * Mode 0 keeps the Choreographer in inner and an optional FrameDispatcher in gate; when gate
     * is null, awaitFrame looks one up from the caller's context.
     */
    constructor(choreographer: Choreographer, frameSource: FrameDispatcher?) :
        this(0, choreographer, frameSource)

    /**
     * Mode 1 wraps another clock and gives this instance its own new FrameLatch.
     */
    constructor(frameClock: MonotonicFrameClock) :
        this(1, frameClock, FrameLatch())

    override val key: CoroutineContext.Key<*>
        get() = ContextKeys.FRAME_CLOCK

    private suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
        // A dispatcher given to the constructor wins over one found in the context.
        val frameSource = (gate as FrameDispatcher?)
            ?: (coroutineContext[ContextKeys.FRAME_DISPATCHER] as? FrameDispatcher)
        val choreographer = inner as Choreographer
        return suspendCancellableCoroutine { co ->
            val cb = FrameCallbackContinuation(co, this, onFrame)
            if (frameSource != null && frameSource.choreographer == choreographer) {
                synchronized(frameSource.lock) {
                    frameSource.callbacks.add(cb)
                    // The flag is checked and set under the lock, so only the first waiter since
                    // the flag was last cleared posts the dispatcher callback.
                    if (!frameSource.scheduled) {
                        frameSource.scheduled = true
                        frameSource.choreographer.postFrameCallback(frameSource.frameCallback)
                    }
                }
                co.invokeOnCancellation(
                    CancelHandler(frameSource, cb, 5)
                )
            } else {
                // The choreographer gets its own callback when no dispatcher is found or the
                // dispatcher uses a different choreographer.
                choreographer.postFrameCallback(cb)
                co.invokeOnCancellation(
                    CancelHandler(this, cb, 6)
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> withFrame(
        onFrame: (Long) -> R
    ): R {
        return when (mode) {
            0 -> awaitFrame(onFrame)
            else -> {
                val latch = gate as FrameLatch
                // Suspend until the latch is open before handing the frame to the wrapped clock
                if (!latch.isOpen()) {
                    suspendCancellableCoroutine<Unit> { co ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(co)
                        }
                        // The cancellation handler is registered only after the continuation has
                        // been added to awaiters under the latch lock.
                        co.invokeOnCancellation(CancelHandler(latch, co, 26))
                    }
                }
                (inner as MonotonicFrameClock).withFrame(onFrame)
            }
        }
    }
}
