package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Collects [flow] into the produced state, switching to [context] unless it is empty. */
internal fun <T> collectIntoState(
    context: CoroutineContext,
    flow: Flow<T>,
): suspend ProduceStateScope<T>.() -> Unit = {
    if (context == EmptyCoroutineContext) {
        // An empty context collects in the producer's own coroutine without switching.
        flow.collect { value = it }
    } else {
        // Collection runs in the given context, and each emitted value is written to the produced
        // state.
        withContext(context) { flow.collect { value = it } }
    }
}
