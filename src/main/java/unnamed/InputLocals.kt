package unnamed

import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** The composition locals of the soft keyboard and the focus manager, as RemoteUiComponents reads them. */
object InputLocals {
    @JvmField
    val LOCAL_KEYBOARD = LocalSoftwareKeyboardController

    @JvmField
    val LOCAL_FOCUS = LocalFocusManager
}
