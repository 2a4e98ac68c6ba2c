package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Acompanha um toque: avisa o tracker quando o ponteiro desce e de novo quando
 * esse mesmo ponteiro deixa de estar pressionado.
 */
class ReadyStateWatcher(
    private val tracker: PressTracker,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // requireUnconsumed = false lets the watch start even when another handler already
        // consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        val downTime = down.uptimeMillis
        tracker.onPause()
        // espera até o ponteiro que desceu ser solto
        do {
            val event = awaitPointerEvent()
        } while (event.changes.any {
                it.id == down.id && it.pressed
            })
        // Reached once an event no longer shows the first pointer pressed, including when that
        // pointer is absent; other pointers never end the wait.
        tracker.onDragEnd()
    }
}
