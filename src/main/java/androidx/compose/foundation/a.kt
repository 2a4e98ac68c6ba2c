package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Modifier.background under the shrunk name (androidx.compose.foundation.a.b) that the decompiled
 * screens call it by: a packed colour (Color.value) on a plain rectangle.
 */
object a {
    @JvmStatic
    fun b(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))

    /** Modifier.background with a brush (the status panel's gradients). */
    @JvmStatic
    fun a(modifier: Modifier, brush: androidx.compose.ui.graphics.Brush): Modifier = modifier.background(brush)
}
