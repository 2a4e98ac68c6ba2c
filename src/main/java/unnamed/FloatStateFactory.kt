package unnamed

import androidx.compose.ui.Modifier

/** A text size in sp, as the decompiled screens pass it to ComposeUiTextModifier.text. */
object FloatStateFactory {
    @JvmStatic
    fun toSp(value: Int): Long = value.toLong()
}
