package unnamed

import androidx.compose.ui.graphics.Color

/** The colours that the browse rows take from the theme, packed (Color.value) as the decompiled rows read them. */
class Palette(
    @JvmField val background: Long,
    @JvmField val primaryText: Long,
    @JvmField val secondaryText: Long,
    @JvmField val focusedBackground: Long,
    @JvmField val avatarBackground: Long,
) {
    companion object {
        /** A packed colour as a Color. */
        @JvmStatic
        fun color(packed: Long): Color = Color(packed.toULong())

        @JvmStatic
        fun pack(color: Color): Long = color.value.toLong()
    }
}
