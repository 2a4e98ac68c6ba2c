package unnamed

import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteEndpoint
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class TypeTextCommandTask(
    private val text: MutableState<String>,
    private val target: StateHolder,
    private val keyboard: RemoteRepository,
    private val endpoint: RemoteEndpoint,
    private val onResult: Callback
) {
    suspend fun run() {
        // Empty text sends nothing.
        if (text.value.isEmpty()) return
        // Wait briefly before sending the typed text.
        delay(300)
        // Read again after the wait, so the command carries whatever was typed during it.
        val value = text.value
        val command = RemoteCommand(type = "typeText", text = value)
        RemoteUiComponents.sendRemoteCommand(target, keyboard, endpoint, onResult, command)
    }
}
