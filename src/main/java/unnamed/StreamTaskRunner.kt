/*
 * Builds a ScopeCancelAction from SourceList(0), the scope, channelFlow and collector, and passes
 * it to channelFlow.g.a.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StreamTaskRunner(
    val channelFlow: Fh,
    val collector: Iy
) {
    suspend fun run(scope: CoroutineScope) {
        val sources = SourceList(0)
        channelFlow.g.a(ScopeCancelAction(sources, scope, channelFlow, collector, 0))
    }
}
