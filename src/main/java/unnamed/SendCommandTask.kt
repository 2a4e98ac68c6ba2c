package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.i18n.JvmStrings
import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends [command] to the paired TV (SendRemoteCommandCoroutine) off the main thread; when the TV
 * doesn't take it, [onMessage] shows that it refused the command, or that nothing answered at its
 * address.
 */
class SendCommandTask(
    private val repository: RemoteRepository,
    private val endpoint: RemoteEndpoint,
    private val command: RemoteCommand,
    private val onMessage: (Any?) -> Unit,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sent = withContext(Dispatchers.IO) { SendRemoteCommandCoroutine(command, repository, endpoint).run() }
        if (sent) return
        // A TV that answers its /info took the command and refused it; else nothing answered.
        val answers = withContext(Dispatchers.IO) { repository.fetchRemoteInfo(endpoint.host, endpoint.port) } != null
        onMessage(
            if (answers) JvmStrings(R.string.account_remote_refused, emptyArray())
            else JvmStrings(R.string.account_remote_no_answer, arrayOf(endpoint.host, endpoint.port)),
        )
    }
}
