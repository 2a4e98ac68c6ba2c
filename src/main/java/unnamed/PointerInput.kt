/*
 * Adapts Modifier.pointerInput to a SuspendBlock, which is cast to a suspend function given the
 * PointerInputScope.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/** Modifier.pointerInput(key, block) under the name that RemoteUiComponents uses. */
object PointerInput {
    /**
     * A changed key cancels and restarts the block, as pointerInput does.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pointerInput(modifier: Modifier, key: Any?, block: SuspendBlock): Modifier =
        modifier.pointerInput(key) { (block as suspend (Any?) -> Unit).invoke(this) }
}
