/*
 * Performs a blocking HTTP GET on the host's /info endpoint and decodes the JSON body into
 * RemoteInfo, returning null when the request, status check or decoding fails.
 */
package unnamed

import com.norlemex.tv.remote.RemoteInfo
import okhttp3.Request

suspend fun RemoteRepository.fetchRemoteInfo(host: String, port: Int): RemoteInfo? {
    val result = runCatching {
        val response = client.newCall(
            Request.Builder().url("http://$host:$port/info").build()
        ).execute()
        response.use { res ->
            if (!res.isSuccessful) error("HTTP ${res.code}")
            // A missing body throws here, and runCatching turns that into a null result.
            RemoteHttpUtils.json.decodeFromString(RemoteInfo.serializer(), res.body!!.string())
        }
    }
    result.exceptionOrNull()?.message
    return result.getOrNull()
}
