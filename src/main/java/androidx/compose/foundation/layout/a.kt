package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Foundation's size and padding modifiers under the shrunk names (androidx.compose.foundation.layout.a)
 * that the decompiled screens call them by, with dp as plain floats. The last int of a padding call
 * marks the sides left at their default, 0.
 */
object a {
    /** Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun p(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** Modifier.size(size). */
    @JvmStatic
    fun t(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.width(width). */
    @JvmStatic
    fun x(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Modifier.widthIn(min, max); bit 1 of defaults leaves min unset, bit 2 max (CastScreens). */
    @JvmStatic
    fun y(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.widthIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)

    /** Modifier.padding(horizontal, vertical), as UpdateUiKt calls it (no defaults mask). */
    @JvmStatic
    fun o(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Modifier.padding(all). */
    @JvmStatic
    fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun h(modifier: Modifier, fraction: Double): Modifier = modifier.fillMaxWidth(fraction.toFloat())

    /** Modifier.height(height). */
    @JvmStatic
    fun j(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Modifier.fillMaxHeight(fraction) (the status panel's bar). */
    @JvmStatic
    fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** Modifier.wrapContentSize() (SpinnerKt's label). */
    @JvmStatic
    fun w(modifier: Modifier): Modifier = modifier.wrapContentSize()
}
