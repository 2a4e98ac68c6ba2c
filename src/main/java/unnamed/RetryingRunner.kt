/*
 * Passes ActionInvoker(4) to the source's launchReady.
 */
package unnamed

class RetryingRunner(private val source: StreamScope) {
    suspend fun run() {
        source.launchReady(action = ActionInvoker(4))
    }
}
