/*
 * Suspends the caller until the owner's controller events finish awaiting.
 */
package unnamed

class FlowAwaiter(private val owner: ActionDispatcher) {
    suspend fun await() {
        owner.controller.events.await()
    }
}
