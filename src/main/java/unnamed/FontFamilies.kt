package unnamed

import androidx.compose.ui.text.font.FontFamily

/** The remote screen's families: its title, and the digits of the playback times. */
object FontFamilies {
    @JvmField
    val TITLE = FontFamilySpec(FontFamily.SansSerif)

    @JvmField
    val NUMERIC = FontFamilySpec(FontFamily.Monospace)

    // The status panel's (PlayerStatusKt) title and figures, in its own type.
    @JvmField val title = AppFont(FontFamily.SansSerif)
    @JvmField val number = AppFont(FontFamily.Monospace)
}
