package unnamed

/**
 * Hands each [PlaybackUpdate] to the collector and receives the next state
 * from the repository, until a finished or aborted state is reached.
 */
class PlaybackStateCollector {
    private val stateHolder: ValueHolder
    private val stateSource: AppRepository

    constructor(
        value: ValueHolder,
        repository: AppRepository
    ) {
        stateHolder = value
        stateSource = repository
    }

    /**
     * The current holder value is checked before the first receive, so an update already held is
     * delivered first. Returns only on a finished or aborted state.
     */
    suspend operator fun invoke(collector: (PlaybackUpdate) -> Unit) {
        while (true) {
            val state: Any? = stateHolder.value
            if (state is PlaybackFinished || state is PlaybackAborted) return
            if (state is PlaybackUpdate) {
                collector(state)
            }
            // receive suspends until the repository emits. The holder keeps the latest state for
            // other readers.
            stateHolder.value = stateSource.playbackStates?.receive()
        }
    }
}
