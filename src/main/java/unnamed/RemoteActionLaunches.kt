/*
 * Extension launch overloads start a coroutine in the receiver scope that runs a task object, and
 * two factories build those tasks from star-typed MutableState slots. Each factory casts its slots
 * unchecked to the types the task's constructor takes, so a slot holding another type is not
 * caught when the task is built.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.remote.RemoteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// RemoteActionTask's launches, as its cases write them: `scope.launch(block = X)` with the task
// itself as the block, and the tasks built from its untyped slots.

fun CoroutineScope.launch(block: RemoteInfoLoader): Job = launch { block() }

fun CoroutineScope.launch(block: PinSaveAction): Job = launch { block() }

/**
 * The block gets the launched coroutine's own scope, so coroutines it starts there are children of
 * the returned Job.
 */
fun CoroutineScope.launch(block: ClearOnFailureJob): Job = launch { block(this) }

@Suppress("UNCHECKED_CAST")
fun RemoteInfoLoader(
    repository: RemoteRepository,
    host: String,
    port: Int,
    onError: (String) -> Unit,
    loading: MutableState<Boolean>,
    result: MutableState<*>,
): RemoteInfoLoader {
    return RemoteInfoLoader(repository, host, port, onError, loading, result as MutableState<Pair<String, Int>?>)
}

@Suppress("UNCHECKED_CAST")
fun PinSaveAction(
    repository: CatalogClient,
    onResult: (String) -> Unit,
    pinInput: MutableState<*>,
    pinConfirm: MutableState<*>,
    pinEnabled: MutableState<*>,
): PinSaveAction {
    return PinSaveAction(repository, onResult, pinInput as MutableState<Any?>, pinConfirm as MutableState<Any?>, pinEnabled as MutableState<Any?>)
}
