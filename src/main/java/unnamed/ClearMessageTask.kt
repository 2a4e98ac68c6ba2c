/*
 * Clears a message five seconds after it runs inside a coroutine.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class ClearMessageTask(
    private val message: MutableState<String?>,
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(5000)
        message.value = null
    }
}
