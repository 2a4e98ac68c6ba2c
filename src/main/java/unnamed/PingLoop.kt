/*
 * Sends an encoded "ping" over the WebSocket every 30 seconds until the scope is no longer active;
 * the first ping goes out only after the first 30-second wait.
 */
package unnamed

import com.norlemex.tv.catalog.PresenceProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.WebSocket

class PingLoop(
    @JvmField val client: PresenceClient,
    @JvmField val sink: WebSocket
) {
    suspend fun run(scope: CoroutineScope) {
        // Sends a ping every 30 seconds while the scope is active.
        while (scope.coroutineContext.isActive) {
            delay(30_000L)
            val message = PresenceProtocol.encode("ping")
            PresenceClient.send(sink, message)
        }
    }
}
