/*
 * Runs a pointer gesture handler over and over inside one pointer-event scope until the calling
 * coroutine is cancelled, waiting for all pointers to lift after each round so that a new round
 * never starts in the middle of a press.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun PointerInputScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    val currentContext = currentCoroutineContext()
    awaitPointerEventScope {
        // The context is captured outside the pointer scope so that the loop stops when the caller
        // is cancelled.
        while (currentContext.isActive) {
            try {
                block()
                awaitAllPointersUp()
            } catch (e: CancellationException) {
                // Only a cancelled gesture is swallowed; a cancelled scope ends the loop
                if (currentContext.isActive) {
                    // After a cancelled gesture, the next round waits until the pointers are
                    // lifted.
                    awaitAllPointersUp()
                } else {
                    throw e
                }
            }
        }
    }
}
