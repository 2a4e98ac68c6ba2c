package unnamed

import androidx.compose.ui.text.font.FontWeight

/** The weight and family of the settings title and its paragraphs. */
object TextDefaults {
    @JvmField
    val overflow: FontWeight = FontWeight.Bold
}
