/*
 * Holds the glow color and draw padding of an overscroll effect. Two instances are equal when both
 * fields are equal.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class OverscrollConfig(
    /**
     * Glow color of an overscroll effect.
     */
    val glowColor: Color = Color(0xFF666666),

    /**
     * Content padding for the overscroll effect.
     */
    val drawPadding: PaddingValues = PaddingValues()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollConfig) return false

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the usual 31 multiplier, so equal configs always hash
        // alike.
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    /**
     * The printed name is OverscrollConfiguration, not the class name.
     */
    override fun toString(): String =
        "OverscrollConfiguration(" +
            "glowColor=$glowColor, " +
            "drawPadding=$drawPadding)"
}
