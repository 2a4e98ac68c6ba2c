/*
 * Collects a channel flow by producing its values into a new channel and re-emitting each received
 * value to this collector, all within one coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

internal suspend fun <T> FlowCollector<T>.emitAllProduced(flow: ChannelFlow<T>) = coroutineScope {
    // An optional channel (-3) is produced as a buffered one (-2)
    val produceCapacity = if (flow.capacity == -3) -2 else flow.capacity
    val channel = Channel<T>(produceCapacity, flow.onBufferOverflow)
    val producer = ProducerCoroutine(newCoroutineContext(flow.context), channel)
    // ATOMIC start means the producer runs its collection even if the scope is cancelled before it
    // is dispatched.
    producer.start(CoroutineStart.ATOMIC, producer) { flow.collectTo(this) }
    // Emission ends when the producer closes the channel.
    emitAll(producer)
}
