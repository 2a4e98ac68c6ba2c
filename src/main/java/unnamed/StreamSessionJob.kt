/*
 * Recognises one tap gesture from pointer events: a press, a tap, a double tap or a long press.
 * Press state is reported to pressScope from coroutines launched on the given scope, so the
 * pointer loop is not blocked by the press callbacks. The wait for the first release is bounded by
 * the long-press timeout. A release within that time may be followed by a second press within the
 * double-tap timeout, which then decides between a tap and a double tap.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun AwaitPointerEventScope.handleTapGesture(
    scope: CoroutineScope,
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onLongPress: ((Offset) -> Unit)?,
    onDoubleTap: ((Offset) -> Unit)?,
    onTap: ((Offset) -> Unit)?,
    pressScope: PressGestureScopeImpl,
) {
    val down = awaitFirstDown()
    down.consume()
    // Clears any press state left from an earlier gesture before the new press is reported.
    scope.launch { pressScope.reset() }
    if (onPress !== NoPressGesture) {
        scope.launch { pressScope.onPress(down.position) }
    }
    // Without a long-press handler the timeout is never reached in practice
    val longPressTimeout = if (onLongPress != null) {
        viewConfiguration.longPressTimeoutMillis
    } else {
        Long.MAX_VALUE / 2
    }
    var upOrCancel: PointerInputChange? = null
    try {
        upOrCancel = withTimeout(longPressTimeout) { waitForUpOrCancellation() }
        // Null means the gesture was cancelled rather than released.
        if (upOrCancel == null) {
            scope.launch { pressScope.cancel() }
        } else {
            upOrCancel.consume()
            scope.launch { pressScope.release() }
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        // If the press is held past the timeout, it becomes a long press, and all events until
        // release are consumed.
        onLongPress?.invoke(down.position)
        consumeUntilUp()
        scope.launch { pressScope.release() }
    }
    // A cancelled press or a long press leaves upOrCancel null, so no tap follows.
    val firstUp = upOrCancel ?: return
    // Without a double-tap handler, the tap fires at once rather than after the double-tap wait.
    if (onDoubleTap == null) {
        onTap?.invoke(firstUp.position)
        return
    }
    // Waits for a second press after the first release; if none arrives in time, the first press
    // is reported as a single tap.
    val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
        awaitDownAfter(firstUp)
    }
    if (secondDown == null) {
        onTap?.invoke(firstUp.position)
        return
    }
    scope.launch { pressScope.reset() }
    if (onPress !== NoPressGesture) {
        scope.launch { pressScope.onPress(secondDown.position) }
    }
    try {
        withTimeout(longPressTimeout) {
            val secondUp = waitForUpOrCancellation()
            if (secondUp != null) {
                secondUp.consume()
                scope.launch { pressScope.release() }
                onDoubleTap(secondUp.position)
            } else {
                scope.launch { pressScope.cancel() }
                onTap?.invoke(firstUp.position)
            }
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        // If the second press is held too long, the first press counts as a tap and the second as
        // a long press.
        onTap?.invoke(firstUp.position)
        onLongPress?.invoke(secondDown.position)
        consumeUntilUp()
        scope.launch { pressScope.release() }
    }
}
