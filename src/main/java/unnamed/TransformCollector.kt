package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each value, transformed by [delegate], to the collector.
 */
class TransformCollector<T, R>(
    private val delegate: suspend (T) -> R
) {
    /**
     * Emission waits for delegate; if delegate throws, nothing is emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<R>, value: T) {
        val transformed = delegate(value)
        collector.emit(transformed)
    }
}
