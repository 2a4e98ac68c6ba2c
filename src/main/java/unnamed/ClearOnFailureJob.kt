package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * RemoteActionTask's first case, which no file holds: runs [action] (a suspend block on the
 * scope); when it fails, the busy flag that the task set is cleared again, and when it succeeds
 * [onDone] runs.
 */
class ClearOnFailureJob(
    private val action: Function2<*, *, *>,
    private val onDone: () -> Unit,
    private val result: MutableState<*>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = runCatching { (action as suspend (CoroutineScope) -> Any?).invoke(scope) }
        if (outcome.isFailure) busy.value = false else onDone()
    }
}
