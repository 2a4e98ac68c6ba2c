package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** The remote screen's message line goes after a few seconds. */
class MessageTimeoutTask(private val message: MutableState<Any?>, continuation: Any?) : SuspendBlock {
    override suspend fun invoke(scope: Any?) {
        delay(4_000)
        message.value = null
    }
}
