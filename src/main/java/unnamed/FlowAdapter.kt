/*
 * Exposes two kinds of cold Flow behind one type, chosen by the constructor. Kind 0 runs the
 * stored collector block through flow { } on each collect. Kind 1 combines the stored flows and
 * emits a list of their latest values in array order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Flow that either runs a collector block or combines the latest values of several flows.
 */
internal class FlowAdapter private constructor(
    private val kind: Int,
    private val payload: Any,
) : Flow<Any?> {

    constructor(flows: Array<Flow<Any?>>) : this(1, flows)

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(0, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val block = payload as suspend FlowCollector<Any?>.() -> Unit
                flow(block).collect(collector)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val flows = payload as Array<Flow<Any?>>
                // combine emits nothing until every flow has emitted at least once; after that,
                // any new value emits a fresh list.
                combine(flows.asList()) { values -> values.toList() }
                    .collect(collector)
            }
        }
    }
}
