package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** A rounded-corner shape with its radius in dp, as UpdateUiKt asks for it. */
object ShapeFactory {
    @JvmStatic
    fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** RemoteUiComponents' round chip. */
    @JvmField
    val CIRCLE: androidx.compose.ui.graphics.Shape = androidx.compose.foundation.shape.CircleShape
}
