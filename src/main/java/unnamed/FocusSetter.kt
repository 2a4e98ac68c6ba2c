package unnamed

import androidx.compose.runtime.MutableState

/** A focus change handler that keeps whether the control has the focus in [state]. */
class FocusSetter(private val kind: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(focused: Any?) {
        state.value = focused
    }
}
