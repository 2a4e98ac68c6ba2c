/*
 * Hides the visible flag after a 60-second delay. It returns at once if the flag is already false,
 * and hides immediately, without waiting, when pending is true or an error message is set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AutoDismissTask(
    private val visible: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) {
    suspend operator fun invoke() {
        if (!this.visible.value) {
            return
        }
        if (this.pending.value || this.errorMessage.value != null) {
            this.visible.value = false
            return
        }
        delay(60000L)
        this.visible.value = false
    }
}
