package unnamed

import androidx.compose.foundation.layout.Arrangement

/** The arrangement that a row starts from (RowLayout.measurePolicy's). */
object Arrangements {
    @JvmField
    val START: Arrangement.Horizontal = Arrangement.Start
}
