/*
 * Sends a remote command as JSON over plain HTTP to the endpoint's command path, with the
 * endpoint's token in a header. It reports whether the response status was successful.
 */
package unnamed

import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteEndpoint
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class SendRemoteCommandCoroutine(
    private val command: RemoteCommand,
    private val repository: RemoteRepository,
    private val endpoint: RemoteEndpoint,
) {
    // Posts the command to the endpoint; any failure counts as not delivered.
    suspend fun run(): Boolean = runCatching {
        // The command is encoded with its own generated serializer before the request is built.
        val body = RemoteHttpUtils.json.encodeToString(RemoteCommand.serializer(), command)
        val client = repository.httpClient
        val request = Request.Builder()
        // The host and port are joined with a colon after the http scheme, followed by the command
        // path.
        request.url(
            "http://" + endpoint.host + ":" + endpoint.port + "/command",
        )
        request.header("X-Remote-Token", endpoint.token)
        request.post(body.toRequestBody(RemoteRepository.jsonMediaType))
        // use closes the response after its status is read, which releases the connection even
        // when the status is unsuccessful.
        client.newCall(request.build()).execute().use { response ->
            response.isSuccessful
        }
    }
        .onFailure { it.message }
        .getOrDefault(false)
}
