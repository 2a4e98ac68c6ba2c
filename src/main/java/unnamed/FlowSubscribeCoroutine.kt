/*
 * Registers a producer scope as a subscriber of the hub's tracker, sends it the tracker's current
 * state, and keeps the subscription open until the scope closes.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun subscribeFlow(owner: SubscriptionHub, scope: ProducerScope<*>) {
    val handle = SubscriptionHandle(owner, scope)
    val tracker = owner.tracker
    // Holding the tracker lock makes adding a subscriber, the first-subscriber start and the state
    // hand-off happen as one step.
    synchronized(tracker.lock) {
        if (tracker.subscribers.add(handle)) {
            // The first subscriber reads the initial state and starts tracking
            if (tracker.subscribers.size == 1) {
                tracker.currentState = tracker.readState()
                val logger = ValueKind.instance
                val logTag = TrackerLogTag.value
                tracker.currentState.toString()
                tracker.startTracking()
            }
            // Only a newly added handle gets the current state at once.
            handle.onStateChanged(tracker.currentState)
        }
    }
    val onClose = CapturedAction(owner, handle, 6)
    // Suspends until the scope closes, then runs onClose.
    scope.awaitClose(onClose)
}
