/*
 * Runs a PollingCoroutine wrapping the callback inside the supplied StreamScope.
 */
package unnamed

class ScopedLaunch(
    private val callback: ValueChangeHandler,
) {
    suspend fun run(scope: StreamScope) {
        scope.runBlock(PollingCoroutine(callback, null))
    }
}
