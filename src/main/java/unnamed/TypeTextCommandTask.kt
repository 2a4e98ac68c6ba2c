/*
 * Sends the typed text to the remote endpoint as a typeText command after a 300 ms pause. It can
 * be invoked as a SuspendBlock; the secondary constructor casts the text state and ignores
 * continuation.
 */
package unnamed

import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteEndpoint
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

class TypeTextCommandTask(
    private val text: MutableState<String>,
    private val target: CoroutineScope,
    private val keyboard: RemoteRepository,
    private val endpoint: RemoteEndpoint,
    private val onResult: (Any?) -> Unit
) : SuspendBlock {
    /** RemoteUiComponents' form, with the continuation slot of the compiled block. */
    @Suppress("UNCHECKED_CAST")
    constructor(text: MutableState<*>, target: CoroutineScope, keyboard: RemoteRepository, endpoint: RemoteEndpoint, onResult: (Any?) -> Unit, continuation: Any?) :
        this(text as MutableState<String>, target, keyboard, endpoint, onResult)

    override suspend fun invoke(scope: Any?) = run()

    suspend fun run() {
        if (text.value.isEmpty()) return
        // Wait briefly before sending the typed text.
        delay(300)
        // The text is read again after the pause, so whatever it holds then is sent, even an empty
        // value.
        val value = text.value
        val command = RemoteCommand(type = "typeText", text = value)
        RemoteUiComponents.sendRemoteCommand(target, keyboard, endpoint, onResult, command)
    }
}
