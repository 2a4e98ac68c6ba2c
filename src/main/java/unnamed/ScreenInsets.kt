package unnamed

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** The remote screen keeps clear of the system bars and the cutout. */
object ScreenInsets {
    @JvmStatic
    fun apply(modifier: Modifier): Modifier = modifier.safeDrawingPadding()
}
