/*
 * Hides a visible element after 3 or 8 seconds. It does so only if, at the start, the element is
 * visible, the status is SourceKind.NONE and busyFlag is false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HideAfterDelay(
    val longDelay: Boolean,
    val visibleFlag: MutableState<Boolean>,
    val statusState: MutableState<SourceKind>,
    val busyFlag: MutableState<Boolean>,
) {

    suspend fun run() {
        // Read only for its initialisation side effect.
        NaturalComparator.items
        val visible = visibleFlag.value
        if (visible && statusState.value == SourceKind.NONE && !busyFlag.value) {
            val delayMs = if (longDelay) 8000L else 3000L
            delay(delayMs)
            NaturalComparator.items
            // Nothing is checked again after the delay, so the flag is cleared even if status or
            // busy changed in the meantime.
            visibleFlag.value = false
        }
    }
}
