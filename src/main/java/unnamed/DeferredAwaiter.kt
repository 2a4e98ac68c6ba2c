/*
 * Suspends on source.pending and returns what its await yields.
 */
package unnamed

class DeferredAwaiter(private val source: SessionHandle) {
    suspend fun await() = source.pending.await()
}
