package unnamed

import androidx.compose.runtime.MutableState

/** A card's focus handler: [focused] holds whether the card has the focus (kind 0, the only one). */
class FocusChangeAction(private val kind: Int, private val focused: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        focused.value = value
    }
}
