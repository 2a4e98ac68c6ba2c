package unnamed

import kotlinx.coroutines.CompletableDeferred

/** One play_start waiting for its answer: the client it went out on and the outcome that completes it. */
class FrameLock(@JvmField val client: PresenceClient, @JvmField val result: CompletableDeferred<ServeOutcome>) {
    @JvmField
    var finished = false
}
