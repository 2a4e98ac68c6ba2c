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

    // The arrangements that RemoteUiComponents' columns and rows take under these names.
    @JvmField
    val COLUMN_VERTICAL: Arrangement.Vertical = Arrangement.Top

    /** Position and duration at the two ends of the progress row. */
    @JvmField
    val ROW_HORIZONTAL: Arrangement.Horizontal = Arrangement.SpaceBetween

    @JvmField
    val HEADER_HORIZONTAL: Arrangement.Horizontal = Arrangement.Start

    /** The same, under the name that PlayerStatusKt uses. */
    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top
}
