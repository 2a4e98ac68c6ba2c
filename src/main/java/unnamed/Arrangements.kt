package unnamed

import androidx.compose.foundation.layout.Arrangement

/** The arrangement that a row starts from (RowLayout.measurePolicy's). */
object Arrangements {
    @JvmField
    val START: Arrangement.Horizontal = Arrangement.Start

    /** The arrangement that a column starts from (ListItemContent's cast card). */
    @JvmField
    val TOP: Arrangement.Vertical = Arrangement.Top

    /** A column's children from its top (SpinnerKt). */
    @JvmField
    val top: Arrangement.Vertical = Arrangement.Top
}
