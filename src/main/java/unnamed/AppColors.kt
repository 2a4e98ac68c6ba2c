package unnamed

/** The app's colours that the settings rows use, packed as Compose packs a Color. */
class AppColors(@JvmField val titleColor: Long, @JvmField val secondaryColor: Long) {
    // The in-app update's banner and panel (UpdateUiKt): plain colours, packed as Compose packs a Color.
    @JvmField val textPrimary: Long = titleColor
    @JvmField val textSecondary: Long = secondaryColor
    @JvmField val accent: Long = packed(0xFF2E7DF6)
    @JvmField val onAccent: Long = WHITE
    @JvmField val chipBackground: Long = packed(0xFF2A2F3A)
    @JvmField val buttonBackground: Long = packed(0xFF353B48)
    @JvmField val surface: Long = packed(0xFF1B1F27)
    @JvmField val outline: Long = packed(0xFF4A5160)
    @JvmField val warning: Long = packed(0xFFF2B233)
    @JvmField val error: Long = packed(0xFFE5484D)
    // The casting screens (CastScreens): the screen's background and the two shades of its gradient.
    @JvmField val background: Long = packed(0xFF0E1116)
    @JvmField val surfaceHigh: Long = packed(0xFF232834)
    @JvmField val surfaceStrong: Long = packed(0xFF14171C)
    // A focused profile's or button's background, and the text on it (AccountPickerKt); the kids badge.
    @JvmField val highlight: Long = packed(0xFFFFC83D)
    @JvmField val onHighlight: Long = packed(0xFF14171C)

    // The same colours under the names that RemoteUiComponents reads.
    @JvmField val accentColor: Long = accent
    @JvmField val onAccentColor: Long = onAccent
    @JvmField val textColor: Long = textPrimary
    @JvmField val secondaryTextColor: Long = textSecondary
    @JvmField val cardColor: Long = chipBackground
    @JvmField val cardFocusedColor: Long = buttonBackground
    @JvmField val outlineColor: Long = outline
    @JvmField val messageColor: Long = warning
    @JvmField val selectedColor: Long = packed(0xFF1F5FC4)

    companion object {
        private fun packed(argb: Long): Long = androidx.compose.ui.graphics.Color(argb.toInt()).value.toLong()
        val WHITE: Long = packed(0xFFFFFFFF)
        val GREY: Long = packed(0xFFB4B9C4)
    }

    // The buffering screen's status panel (PlayerStatusKt): its background and the backdrop's gradient
    // ends, the muted accent (bar start, subtitle, idle buttons), the progress track and the tag chip.
    // background: as the casting screens read it, above.
    @JvmField val overlayStart: Long = packed(0x660E1116)
    @JvmField val overlayEnd: Long = packed(0xFF0E1116)
    @JvmField val accentMuted: Long = packed(0xFF1F4E99)
    @JvmField val track: Long = packed(0xFF2A2F3A)
    @JvmField val chip: Long = packed(0xFFFFC83D)

    // PlayerSearchUi's search bar, spinner, search line and signal bars.
    // textColor and accentColor: as RemoteUiComponents reads them, above.
    @JvmField val secondaryText: Long = secondaryColor
    @JvmField val sheenHighlight: Long = accentMuted
    @JvmField val selectedBackground: Long = packed(0xFF22324D)
    @JvmField val defaultBackground: Long = surface
    @JvmField val activeColor: Long = warning
    // selectedColor: as RemoteUiComponents reads it, above.
}
