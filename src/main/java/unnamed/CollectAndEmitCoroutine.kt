package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [producer] on a [ProducerScope] bound to [state] and this scope's context.
 */
suspend fun <T> CoroutineScope.collectAndEmit(
    producer: suspend ProducerScope<T>.() -> Unit,
    state: MutableState<T>,
) {
    // Returns only after producer completes.
    return producer.invoke(ProducerScope(state, this.coroutineContext))
}
