/*
 * Collects from each registered source that matches the filter, merging their buffered flows into
 * one stream whose values a StateDispatcher passes to the handler.
 */
package unnamed

class FilteredCollector(
    private val source: SourceRegistry,
    private val filter: ActionState,
    private val handler: ActionHandler,
) {
    suspend fun run() {
        val merged: List<EventFlow> = source.sources
            .filter { it.matches(filter) }
            .map { BufferedFlow(SourceEmitter(it, null), EmptyContext.instance, -2, 1) }
        FloatStateFactory.mergeAll(
            FlowAdapter(merged.toList().toTypedArray()),
        ).collect(StateDispatcher(handler, filter, 3))
    }
}
