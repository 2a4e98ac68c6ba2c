package unnamed

import androidx.compose.ui.graphics.Color

/** Packed colours (as Compose packs a Color): a neutral grey, and a colour at another alpha. */
object ColorUtils {
    @JvmField
    val NEUTRAL: Long = Color(0xFF9AA0AC).value.toLong()

    /** An ARGB colour, packed as Compose packs a Color (SpinnerKt). */
    @JvmStatic
    fun color(argb: Long): Long = Color(argb.toInt()).value.toLong()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
