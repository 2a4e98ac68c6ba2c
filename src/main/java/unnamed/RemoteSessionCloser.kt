/*
 * Unpairs the endpoint, disconnects, then clears the stored endpoint.
 */
package unnamed

import com.norlemex.tv.remote.RemoteEndpoint

suspend fun RemoteRepository.closeSession(
    endpoint: RemoteEndpoint,
    store: RemotePairingStore,
) {
    unpair(endpoint)
    disconnect()
    store.setEndpoint(null)
}
