package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The weight and family of the settings title and its paragraphs. */
object TextDefaults {
    @JvmField
    val overflow: FontWeight = FontWeight.Bold

    /** The profile picker's title family (AccountPickerKt): the app has no font of its own. */
    @JvmField
    val titleFamily: FontFamily = FontFamily.Default
}
