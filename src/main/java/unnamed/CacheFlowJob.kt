/*
 * Builds a page loader, a collector bound to pageState with the count 2, and session metrics for
 * the scope, then wraps them with the scope in an InCollector passed to M3.s.
 */
package unnamed

class CacheFlowJob(
    private val pageSource: StateHolder,
    private val loadState: OV<Any?>,
    private val retryPolicy: TitleSource,
    private val pageState: OV<Any?>,
) {
    suspend fun run(scope: StreamScope) {
        val loader = PageLoader(pageSource, loadState, retryPolicy, null)
        val collector = PageCollector(2, pageState)
        val metrics = SessionMetrics(scope)
        M3.s(InCollector(scope, loader, collector, metrics, null))
    }
}
