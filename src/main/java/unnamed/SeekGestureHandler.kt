package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.norlemex.tv.remote.RemoteState

/** A tap on the remote's progress bar seeks to that point of the title: [onSeek] gets the position in ms. */
class SeekGestureHandler(private val state: RemoteState, private val onSeek: (Any?) -> Unit, continuation: Any?) : SuspendBlock {
    override suspend fun invoke(scope: Any?) {
        val pointer = scope as PointerInputScope
        pointer.detectTapGestures { offset ->
            if (pointer.size.width > 0) onSeek((state.durationMs * (offset.x / pointer.size.width).coerceIn(0f, 1f)).toLong())
        }
    }
}
