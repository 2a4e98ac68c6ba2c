package unnamed

/** Runs a timed scroll block on the scrollable state at user-input priority. */
class UserInputPulse(
    private val repository: ScrollController,
    private val timeoutMs: Long,
) {
    suspend operator fun invoke() {
        val scrollState = repository.scrollableState
        val mode = InputPriority.UserInput
        // Each call runs one block at user-input priority, bounded by timeoutMs.
        val event = TimedScrollBlock(timeoutMs, null)
        scrollState.scroll(mode, event)
    }
}
