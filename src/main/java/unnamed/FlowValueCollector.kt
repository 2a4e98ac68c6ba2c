package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each value it is invoked with to [collector].
 */
class FlowValueCollector<T>(@JvmField val collector: FlowCollector<T>) {
    /**
     * Suspends until emit on the wrapped collector returns.
     */
    suspend operator fun invoke(t:T) = collector.emit(t)

}
