package unnamed

/** Собирает [source] коллектором, привязанным к [sink]. */
internal class FlowCollectCoroutine(private val source: ValueStream, private val sink: ChannelSink) {
    suspend fun run() {
        // Suspends until source completes, forwarding each value to sink.
        source.collect(ForwardingCollector(sink, 1))
    }
}
