package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Liga a flag depois de 8 segundos. */
class DelayedFlagSetter(
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during the wait, the flag stays unchanged.
        delay(8000)
        flag.value = true
    }
}
