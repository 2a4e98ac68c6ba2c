/*
 * Polls a remote TV endpoint for state until the scope is cancelled or the token is rejected. Each
 * pass requests /state with the last seen sequence number. A decoded state is stored in the
 * repository, which is also marked connected, and a 204 counts as a success that brings no new
 * state. A 401 sets an unpaired message and stops polling. Other failures raise a counter: from
 * the second failure on, an unavailable message is shown, and the counter also lengthens the retry
 * delay.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.remote.RemoteEndpoint
import com.norlemex.tv.remote.RemoteState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.Request

class RemotePoller(
    val repository: RemoteRepository,
    val endpoint: RemoteEndpoint,
) {

    // Polls the TV for state changes and backs off after failed requests.
    suspend fun run(scope: CoroutineScope) {
        // This is sent as since and is only replaced by a received state's seq, so a 204 leaves it
        // unchanged.
        var lastSince = 0L
        var failures = 0
        while (scope.isActive) {
            // Every exception, including the 401 marker and unexpected status codes, becomes a
            // failed Result that is handled below.
            val result = runCatching {
                val client = RemoteRepository.httpClient(repository)
                val request = Request.Builder()
                request.url(
                    "http://" + endpoint.host + ":" + endpoint.port +
                        "/state?since=" + lastSince,
                )
                request.header("X-Remote-Token", endpoint.token)
                // use closes the response whether decoding succeeds or throws.
                client.newCall(request.build()).execute().use { response ->
                    when (response.code) {
                        200 -> RemoteHttpUtils.json.decodeFromString(
                            RemoteState.Companion.serializer(),
                            response.body!!.string(),
                        )

                        204 -> null
                        401 -> throw UnauthorizedException()
                        else -> error("HTTP ${response.code}")
                    }
                }
            }

            val state = result.getOrNull()
            // Both 200 and 204 are successes: each one resets the failure count and clears the
            // status message.
            if (!result.isFailure) {
                failures = 0
                repository.connected().value = true
                RemoteRepository.statusMessage(repository).value = null
                if (state != null) {
                    lastSince = state.seq
                    repository.state().value = state
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                when (error) {
                    is UnauthorizedException -> {
                        // The string resolver is fetched by reflection once, then cached in
                        // StringsBridge for later calls.
                        var strings = StringsBridge.resolver
                        if (strings == null) {
                            strings = ReflectionHelper.getStaticField(
                                "com.norlemex.tv.i18n.JvmStrings",
                                "INSTANCE",
                                null,
                                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                2,
                            ) as (Int, Array<out Any?>) -> String
                            StringsBridge.resolver = strings
                        }
                        RemoteRepository.statusMessage(repository).value =
                            strings(R.string.main_remote_unpaired, arrayOfNulls<Any>(0))
                        repository.connected().value = false
                        // Returns without any delay, which ends polling, so an unpaired endpoint
                        // is never retried.
                        return
                    }

                    else -> {
                        // One failure stays silent. The second and later consecutive failures mark
                        // the endpoint disconnected and show its host and port.
                        failures++
                        if (failures >= 2) {
                            repository.connected().value = false
                            var strings = StringsBridge.resolver
                            if (strings == null) {
                                strings = ReflectionHelper.getStaticField(
                                    "com.norlemex.tv.i18n.JvmStrings",
                                    "INSTANCE",
                                    null,
                                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                    2,
                                ) as (Int, Array<out Any?>) -> String
                                StringsBridge.resolver = strings
                            }
                            RemoteRepository.statusMessage(repository).value =
                                strings(
                                    R.string.main_remote_tv_unavailable,
                                    arrayOf<Any?>(endpoint.host, endpoint.port),
                                )
                        }
                    }
                }
                // Each consecutive failure adds one second, capped at 8 s: the 1st waits 1000 ms,
                // the 5th 5000 ms, the 9th and later 8000 ms. A success skips this delay and polls
                // again at once.
                delay((failures * 1_000L).coerceAtMost(8_000L))
            }
        }
    }
}
