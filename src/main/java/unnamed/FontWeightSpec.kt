package unnamed

import androidx.compose.ui.text.font.FontWeight

/** A font weight as RemoteUiComponents and PlayerStatusKt's panel name it (Label hands on the weight). */
class FontWeightSpec(@JvmField val value: FontWeight) {
    @JvmField val weight: FontWeight = value

    companion object {
        @JvmField val BOLD = FontWeightSpec(FontWeight.Bold)
        @JvmField val SEMI_BOLD = FontWeightSpec(FontWeight.SemiBold)

        /** Titles and chip labels. */
        @JvmField
        val EMPHASIS = FontWeightSpec(FontWeight.SemiBold)
    }
}
