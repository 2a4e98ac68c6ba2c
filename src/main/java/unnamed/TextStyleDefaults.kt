/*
 * Holds two font families for titles and paragraphs, both the platform default.
 */
package unnamed

import androidx.compose.ui.text.font.FontFamily

object TextStyleDefaults {
    @JvmField
    val titleStyle: FontFamily = FontFamily.Default

    @JvmField
    val baseParagraphStyle: FontFamily = FontFamily.Default
}
