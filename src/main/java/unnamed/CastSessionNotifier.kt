/*
 * Passes the message and the host's coordinates to the handler stored under traverseKey, or to a
 * new CastSessionHandler, and is skipped unless both host and its node are attached.
 */
package unnamed

class CastSessionNotifier(private val host: WatchSession, private val message: SessionMessage) {
    suspend fun notify() {
        if (!host.isAttached) return
        val castValue = if (!host.node.isAttached) {
            null
        } else {
            (DeviceHelpers.lookup(host, WatchSession.traverseKey) as Handler2?
                ?: CastSessionHandler(host))
        }
        
        castValue?.let { handler ->
            val coordinates = SerialDescriptors.coordinatesOf(host)
            handler.apply(coordinates, message)
        }
    }
}
