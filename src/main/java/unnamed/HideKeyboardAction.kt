package unnamed

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/** A text field's done: the soft keyboard hides and the field lets the focus go (ThunkAction's kind 11; that merged file stays out). */
class HideKeyboardAction(private val keyboard: SoftwareKeyboardController?, private val focusManager: FocusManager) : Callback {
    override fun invoke(): Any? {
        keyboard?.hide()
        focusManager.clearFocus(false)
        return Unit
    }
}
