package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** Modifier.onKeyEvent under the shrunk name (androidx.compose.ui.input.key.a.b) that the player's scrub bar calls it by. */
object a {
    @JvmStatic
    fun b(modifier: Modifier, onKey: (Any?) -> Any?): Modifier = modifier.onKeyEvent { onKey(it) == true }
}
