package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A Compose state as RemoteUiComponents holds it: a mutable state (StateFactory.mutableStateOf) or
 * a collected flow (StateFactory.collectAsState, which can't be set). Reads go to the state itself,
 * so a change recomposes as Compose's own state does.
 */
class StateHolder(private val state: State<Any?>) : MutableState<Any?> {
    override var value: Any?
        get() = state.value
        set(value) {
            (state as MutableState<Any?>).value = value
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}
