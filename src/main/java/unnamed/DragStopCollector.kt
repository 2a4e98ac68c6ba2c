/*
 * Turns drag events read from the node's channel into one drag session per gesture. A start event
 * opens a drag on the node's state at user-input priority, deltas inside it are applied through
 * dragBy, and a stop or cancel ends the session with the matching node callback.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DraggableNode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class DragStopCollector(private val host: DraggableNode) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            var evt = host.channel?.receive()
            // Any event before a DragStarted, including null from a missing channel, is dropped,
            // so each session begins with a start.
            if (evt !is DragEvent.DragStarted) continue
            host.processDragStart(evt)
            try {
                host.state.drag(MutatePriority.UserInput) {
                    // Feed deltas until the gesture is stopped or cancelled.
                    while (evt !is DragEvent.DragStopped && evt !is DragEvent.DragCancelled) {
                        (evt as? DragEvent.DragDelta)?.let { host.dragBy(this, it) }
                        evt = host.channel?.receive()
                    }
                }
                if (evt is DragEvent.DragStopped) {
                    host.processDragStop(evt as DragEvent.DragStopped)
                } else if (evt is DragEvent.DragCancelled) {
                    host.processDragCancel()
                }
            } catch (e: CancellationException) {
                host.processDragCancel()
            }
        }
    }
}
