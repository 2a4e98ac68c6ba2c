package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction

/** Keyboard options with the IME action by its number (Compose's ImeAction values); the other slots stay default. */
class KeyboardOptionsSpec(capitalization: Int, imeAction: Int, defaults: Int) {
    @JvmField
    val value = KeyboardOptions(
        imeAction = listOf(ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send,
            ImeAction.Previous, ImeAction.Next, ImeAction.Done).firstOrNull { it.hashCode() == imeAction } ?: ImeAction.Default,
    )
}
