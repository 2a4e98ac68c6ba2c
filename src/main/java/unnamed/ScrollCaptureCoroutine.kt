/*
 * Captures the requested scroll area through the handler, converting the Android rect to pixel
 * bounds and back, and hands the resulting rect to the callback.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import java.util.function.Consumer

private suspend fun scrollCaptureCoroutine(
    behavior: ScrollCaptureHandler,
    session: ScrollCaptureSession,
    scrollBounds: Rect,
    captureCallback: Consumer<Any>
) {
    captureCallback.accept(
        behavior.captureArea(session, PixelBounds(scrollBounds.left, scrollBounds.top, scrollBounds.right, scrollBounds.bottom)).toRect()
    )
}
