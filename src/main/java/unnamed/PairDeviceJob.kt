/*
 * Pairs with a remote device by posting the code and device name as JSON to the host's /pair
 * endpoint and reading the returned token. It then asks FetchRemoteInfoJob, on the IO dispatcher,
 * for a display name. The result bundles host, token, name and port into a RemoteEndpoint, or is
 * null on failure.
 */
package unnamed

import com.norlemex.tv.remote.RemoteEndpoint
import com.norlemex.tv.remote.RemoteInfo
import com.norlemex.tv.remote.RemotePairRequest
import com.norlemex.tv.remote.RemotePairResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class PairDeviceJob(private val code: String, private val device: String, private val repository: RemoteRepository, private val host: String, private val port: Int) : suspend (CoroutineScope) -> RemoteEndpoint? {
    /**
     * Any exception yields null except CancellationException, which is rethrown so coroutine
     * cancellation still reaches the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): RemoteEndpoint? = runCatching {
        val json = RemoteHttpUtils.json()
        val body = json.encodeToString(RemotePairRequest.serializer(), RemotePairRequest(code, device))
        val http = repository.client()
        val req = Request.Builder()
            .url("http://$host:$port/pair")
            .post(body.toRequestBody(RemoteRepository.jsonMediaType))
            .build()
        http.newCall(req).execute().use { resp ->
            check(resp.isSuccessful) { "HTTP ${resp.code}" }
            val token = json.decodeFromString(RemotePairResponse.serializer(), resp.body!!.string()).token
            val info: RemoteInfo? = withContext(Dispatchers.IO, FetchRemoteInfoJob(repository, host, port))
            // When no info comes back, the display name falls back to "TV".
            val name = info?.name ?: "TV"
            RemoteEndpoint(host, token, name, port)
        }
    }.getOrElse { if (it is CancellationException) throw it else null }
}
