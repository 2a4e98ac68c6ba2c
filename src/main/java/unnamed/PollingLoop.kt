/*
 * Keeps a popup's position current. It waits for any pending result, waits one frame, updates the
 * popup handle's position and repeats until cancelled.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class PollingLoop(private val owner: PopupPositionNode) {
    suspend fun run() {
        owner.pendingResult?.await()
        while (true) {
            if (owner.popupHandle != null) {
                val frameClock = UiHelpers.getMonotonicFrameClock(coroutineContext)
                frameClock.awaitFrame(FrameCallback(0, PopupFrameAction.INSTANCE))
                owner.popupHandle?.let { (it as PopupHandleImpl).updatePosition() }
            }
            // Waiting here on each pass pauses the loop while a result is outstanding.
            owner.pendingResult?.await()
        }
    }
}
