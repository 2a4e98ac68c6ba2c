package unnamed

import kotlinx.coroutines.delay

/**
 * Waits for [previous] if there is one, then toggles [state] between 1 and 0 every 500 ms
 * until cancelled, leaving it at 0.
 */
suspend fun progressBlinker(previous: sI?, state: no) {
    if (previous != null) KZ.A(previous)
    try {
        while (true) {
            state.b.i(1f)
            delay(500)
            state.b.i(0f)
            delay(500)
        }
    } finally {
        // Also runs on cancellation, so the state is never left at 1.
        state.b.i(0f)
    }
}
