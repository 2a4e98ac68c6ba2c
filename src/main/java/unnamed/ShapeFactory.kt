package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** A rounded-corner shape with its radius in dp, as UpdateUiKt asks for it. */
object ShapeFactory {
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** The same, under the name that AccountPickerKt uses. */
    @JvmStatic
    fun roundedCorner(radius: Float): RoundedCornerShape = rounded(radius)

    @JvmField
    val circle: RoundedCornerShape = CircleShape

    /** A circle, under the name that PlayerStatusKt and RemoteUiComponents' round chip use. */
    @JvmField
    val CIRCLE: RoundedCornerShape = CircleShape
}
