@file:JvmName("SpinnerTextKt")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// The names that SpinnerKt (the app's logo badge: the "fz" ring and the "flixzera" label over a
// progress track, compiled Compose output in Java) uses and no file holds, each handing on to
// Compose or to the shims that the other decompiled screens use.

/** The logo text in [style]. */
@Composable
fun styledText(text: String, maxLines: Int, style: TextStyle) {
    Text(text, maxLines = maxLines, style = style.toCompose())
}

fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

/** A text size packed as Compose packs a TextUnit: its unit type (sp, em) in the high bits, the float's bits below. */
object TextUnits {
    private const val SP = 0x1_0000_0000L

    @JvmStatic
    fun pack(unitType: Long, value: Float): Long = unitType or (value.toRawBits().toLong() and 0xFFFF_FFFFL)

    @JvmStatic
    fun sp(value: Int): Long = pack(SP, value.toFloat())

    fun toTextUnit(packed: Long): TextUnit {
        val value = TextUnitValues.getValue(packed)
        return if (packed and 0x2_0000_0000L != 0L) value.em else value.sp
    }
}

object TextUnitValues {
    @JvmStatic
    fun getValue(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** A font weight as SpinnerKt names it. */
class FontWeight(@JvmField val weight: androidx.compose.ui.text.font.FontWeight) {
    companion object {
        @JvmField val bold = FontWeight(androidx.compose.ui.text.font.FontWeight.Bold)
    }
}

/** The logo's text style: a brush, a packed size and spacing (TextUnits), a weight and a font. */
class TextStyle(
    private val brush: Brush, private val fontSize: Long, private val fontWeight: FontWeight, private val fontFamily: FontFamily,
    private val letterSpacing: Long,
) {
    fun toCompose() = androidx.compose.ui.text.TextStyle(
        brush = brush, fontSize = TextUnits.toTextUnit(fontSize), fontWeight = fontWeight.weight, fontFamily = fontFamily,
        letterSpacing = TextUnits.toTextUnit(letterSpacing),
    )
}

object Settings {
    @JvmField val DefaultFontFamily: FontFamily = FontFamily.Default
}

/** The logo's colours: the gradient's start and the accent (from the app's colours). */
class ThemeColors(@JvmField val primary: Long, @JvmField val accent: Long)

object ThemeLocals {
    @JvmField
    val localColors = staticCompositionLocalOf { AppColors(AppColors.WHITE, AppColors.GREY).let { ThemeColors(it.textPrimary, it.accent) } }
}

/** A horizontal gradient through the given colours (ColorValue). */
object Marker {
    @JvmStatic
    fun gradient(colors: List<*>): Brush = Brush.horizontalGradient(colors.map { (it as ColorValue).color })
}


object CommonUtils {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = CacheTrimmer.clip(modifier, shape)
}

object Shapes {
    /** A pill. */
    @JvmStatic
    fun roundedShape(): Shape = RoundedCornerShape(50)
}

// ComposeUiNode's constructor and setters, Updater.set, the materialized modifier, the key hash and
// Box, under SpinnerKt's names.


object UiNodeOps {
    @JvmField val constructor = NodeFactory(ComposeNodeKeys.Constructor)
    @JvmField val setMeasurePolicy = NodeSetter(ComposeNodeKeys.SetMeasurePolicy)
    @JvmField val setCompositionLocalMap = NodeSetter(ComposeNodeKeys.SetDensity)
    @JvmField val setCompositeKeyHash = NodeSetter(ComposeNodeKeys.SetCompositeKeyHash)
    @JvmField val setModifier = NodeSetter(ComposeNodeKeys.SetModifier)
}

object NodeUpdater {
    @JvmStatic
    fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) = ComposeUpdater.set(composer, setter, value)
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = ComposeLayoutHelper.materialize(composer, modifier)
}

object ComposeHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) =
        ComposerUtils.updateCompositeKeyHash(keyHash, composer, value, setter)
}

object BoxLayout {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        BoxAlignment.measurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun box(modifier: Modifier, composer: Composer, changed: Int) = BoxAlignment.box(modifier, composer, changed)
}

/** A column's measure policy under SpinnerKt's name for it. */
class ColumnPolicy(private val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?) = other is ColumnPolicy && other.policy == policy
    override fun hashCode() = policy.hashCode()
}

/** A horizontal alignment under SpinnerKt's name for it. */
class HorizontalAlignment(private val alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment {
    override fun equals(other: Any?) = other is HorizontalAlignment && other.alignment == alignment
    override fun hashCode() = alignment.hashCode()
}

// SpinnerKt's restart blocks.

class ProgressRingRecompose(private val size: Float, private val modifier: Modifier, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = SpinnerKt.progressRing(size, changed or 1, composer, modifier)
}

class AnimatedBadgeRecompose(
    private val modifier: Modifier?, private val labelOnly: Boolean, private val fraction: Float, private val changed: Int,
    private val defaults: Int, kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        SpinnerKt.animatedBadge(modifier, labelOnly, fraction, composer, changed or 1, defaults)
}

class ProgressTrackRecompose(
    private val progress: Float, private val height: Float, private val modifier: Modifier, private val color: Long, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = SpinnerKt.progressTrack(progress, height, modifier, color, composer, changed or 1)
}

class LabelBoxRecompose(
    private val fontSize: Long, private val modifier: Modifier, private val trackProgress: Float, private val alpha: Float,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        SpinnerKt.labelBox(fontSize, modifier, trackProgress, alpha, composer, changed or 1, defaults)
}
