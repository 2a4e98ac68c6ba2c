package unnamed

import androidx.compose.ui.text.font.FontWeight

/** A font weight as RemoteUiComponents names it. */
class FontWeightSpec(@JvmField val value: FontWeight) {
    companion object {
        /** Titles and chip labels. */
        @JvmField
        val EMPHASIS = FontWeightSpec(FontWeight.SemiBold)
    }
}
