package unnamed

import com.norlemex.tv.remote.RemoteEndpoint
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun unpair(repository: RemoteRepository, ep: RemoteEndpoint) {
    // Every failure is swallowed, so unpairing never throws to the caller.
    try {
        val client = repository.httpClient
        val builder = Request.Builder()
        builder.url("http://" + ep.host + ":" + ep.port + "/unpair")
        builder.header("X-Remote-Token", ep.token)
        // An empty body; its type gets a UTF-8 charset when it names none.
        builder.post("".toRequestBody(RemoteRepository.bodyType))
        // The response is closed at once; its content is not read.
        client.newCall(builder.build()).execute().close()
    } catch (_: Throwable) {
    }
}
