/*
 * Suspends while the presence client reconnects with backoff.
 */
package unnamed

internal suspend fun refreshQueue(presence: PresenceClient) {
    presence.reconnectWithBackoff()
}
