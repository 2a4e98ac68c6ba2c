package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** A text style as RemoteUiComponents builds it: a packed colour and a size in sp (the other slots stay default). */
class TextStyleSpec(color: Long, fontSize: Long, a: Any?, b: Long, c: Int, d: Long, defaults: Int) {
    @JvmField
    val value = TextStyle(color = Color(color.toULong()), fontSize = fontSize.toInt().sp)

    companion object {
        @JvmField
        val DEFAULT: TextStyle = TextStyle.Default
    }
}
