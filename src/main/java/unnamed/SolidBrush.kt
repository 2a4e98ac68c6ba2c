package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** A one-colour brush (a text field's cursor) from a packed colour. */
class SolidBrush(color: Long) {
    @JvmField
    val value = SolidColor(Color(color.toULong()))
}
