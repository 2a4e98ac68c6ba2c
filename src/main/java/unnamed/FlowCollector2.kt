/*
 * Forwards everything the playback state source emits to the scroll target through a
 * ForwardingCollector.
 */
package unnamed

class FlowCollector2(
    private val source: PlaybackStateCollector,
    private val sink: ScrollTarget
) {
    suspend operator fun invoke(scope: EmitterScope?) {
        source.collect(ForwardingCollector(scope, sink, 2))
    }
}
