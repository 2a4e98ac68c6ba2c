package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer as RealComposer

/**
 * ScreenContent's row of a TV that discovery found, which no file holds: its name and address; a
 * click asks it for its `/info` (RemoteActionTask), and a TV that answers asks for its code.
 */
class ItemsList(
    private val scope: CoroutineScope,
    private val onMessage: (Any?) -> Unit,
    private val itemsState: MutableState<Any?>,
    private val inProgress: MutableState<Any?>,
    private val pendingTarget: MutableState<Any?>,
    private val repository: RemoteRepository,
) : (LazyItemScope, Int, RealComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, index: Int, composer: RealComposer, changed: Int) {
        val record = (itemsState.value as List<NsdServiceRecord>)[index]
        val open = RemoteActionTask(record, scope, inProgress as MutableState<Boolean>, repository, onMessage, pendingTarget)
        RemoteUiComponents.TitledLabel(record.name, "${record.host}:${record.port}", callback(open), Composer.wrap(composer), 0)
    }
}
