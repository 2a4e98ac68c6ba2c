package unnamed

import com.norlemex.tv.catalog.Magnet

// The pieces that StreamSpeedMonitor (a stream too slow for its source moves to a lighter one)
// calls and no file holds.

/** A source state's status: a fresh one has tried nothing yet. */
enum class SourceStatus { IDLE }

/**
 * The sources of each item of the queue that the too-slow switch plays, as
 * [PlayQueue.mapItemSources] maps them: only the [viable] lighter ones, in their order; an item
 * with none of them (another item of the queue) keeps its own. [kind] 4 is the one lambda of the
 * merged class that a file builds.
 */
class PlayerReadyCallback(@Suppress("unused") private val kind: Int, private val viable: List<Magnet>) :
    (List<@JvmSuppressWildcards Magnet>) -> List<@JvmSuppressWildcards Magnet> {
    override fun invoke(sources: List<Magnet>): List<Magnet> = sources.filter { it in viable }.ifEmpty { sources }
}

/**
 * The too-slow switches of a play (StreamSpeedMonitor allows one): the viewer's play starts with
 * none, and the play that a switch starts (its request) goes on with the count of the one before.
 */
object SlowSwitches {
    private val counters = java.util.WeakHashMap<PlayRequest, CounterState>()

    /** Where the play that a switch left was (its queue, position and duration), for a source not seen before. */
    val left = androidx.compose.runtime.mutableStateOf<FallbackPlay?>(null)

    /** The count of [request]'s play. */
    @Synchronized
    fun of(request: PlayRequest?): CounterState = request?.let { counters.getOrPut(it) { CounterState(0) } } ?: CounterState(0)

    /** [request]'s play goes on with [counter]. */
    @JvmStatic
    @Synchronized
    fun carry(request: PlayRequest?, counter: CounterState) {
        if (request != null) counters[request] = counter
    }
}
