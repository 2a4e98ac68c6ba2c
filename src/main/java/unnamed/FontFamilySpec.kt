package unnamed

import androidx.compose.ui.text.font.FontFamily

/** A font family as RemoteUiComponents names it. */
class FontFamilySpec(@JvmField val value: FontFamily)
