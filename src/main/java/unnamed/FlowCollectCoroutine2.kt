/*
 * Observes the batcher state through StateFactory and collects it into a StateDispatcher that
 * holds onFound and this scope.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectFlow(
    batcher: State<*>,
    onFound: ProgressEmitter
) {
    StateFactory.observe(StateReader(5, batcher)).collect(
        StateDispatcher(onFound, this, 2)
    )
}
