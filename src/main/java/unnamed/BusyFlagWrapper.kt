/*
 * Runs a suspending block with the busy flag raised, lowering it when the block returns or throws,
 * and rethrowing any failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BusyFlagWrapper(private val state: BusyStateHolder, private val delegate: suspend (CoroutineScope) -> Unit) {
    suspend fun run(input: CoroutineScope) {
        state.isBusy.value = true
        try {
            delegate(input)
        } catch (e: Throwable) {
            state.isBusy.value = false
            throw e
        }
        state.isBusy.value = false
    }
}
