package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Modifier.focusRequester under the shrunk name (androidx.compose.ui.focus.a.b) that PlayerStatusKt calls it by. */
object a {
    @JvmStatic
    fun b(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)
}
