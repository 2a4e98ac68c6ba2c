package unnamed

import androidx.compose.runtime.MutableState

/** Clears [state] (the remote's track sheet closes when its kind is null). */
class StateAction(private val kind: Int, private val state: MutableState<Any?>) : Callback {
    override fun invoke(): Any? {
        state.value = null
        return Unit
    }
}
