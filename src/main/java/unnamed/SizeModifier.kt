package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy with the gap in dp, as UpdateUiKt calls it. */
object SizeModifier {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** A column's children from its top (AccountPickerKt). */
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top

    /** The same, under the name that PlayerStatusKt uses. */
    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top
}
