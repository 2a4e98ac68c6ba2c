/*
 * Builds a coroutine that creates a text input session for the host view and publishes it in the
 * holder while input runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun inputSessionBlock(
    host: TextInputHost,
    onSessionCreated: SessionInitializer?,
    holder: SessionHolder,
    position: LayoutPosition
): suspend CoroutineScope.() -> Nothing = {
    val inputMethods = InputMethodAccess(host.view)
    val session = TextInputSession(host.view, PositionCallback(position), inputMethods)
    if (StylusSupport.available) {
        launch(block = HandwritingWatcher(holder, inputMethods, null))
    }
    onSessionCreated?.invoke(session)
    holder.current = session
    try {
        // startInput returns Nothing, so only an exception or cancellation ends it, and the
        // finally then clears the holder.
        host.startInput(session)
    } finally {
        holder.current = null
    }
}
