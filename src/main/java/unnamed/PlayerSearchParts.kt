package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// Compose's calls under the shrunk names that PlayerSearchUi (the player's search indicator and
// signal bars, compiled Compose output in Java) uses, each handing on to the real one; and the
// indicator's tickers, which run SliderAnimation and FrameTickerCoroutine.

/** ComposeUiNode's companion, which PlayerSearchUi touches before each node. */
class Dk {
    companion object {
        @JvmField val d: Any = Any()
    }
}

/** One of ComposeUiNode's setters, under PlayerSearchUi's name. */
@Suppress("UNCHECKED_CAST")
class E3(setter: Function2<*, *, *>) : Function2<Any?, Any?, Unit> by (setter as Function2<Any?, Any?, Unit>)

/** ComposeUiNode's constructor, under PlayerSearchUi's name. */
class bl(factory: Function0<*>) : Function0<Any?> by factory

/** ComposeUiNode's constructor and setters (ComposeNodeKeys). */
object Ck {
    @JvmField val b = bl(ComposeNodeKeys.Constructor)
    @JvmField val f = E3(ComposeNodeKeys.SetMeasurePolicy)
    @JvmField val e = E3(ComposeNodeKeys.SetDensity)
    @JvmField val g = E3(ComposeNodeKeys.SetCompositeKeyHash)
    @JvmField val d = E3(ComposeNodeKeys.SetModifier)
}

/** Updater.set. */
object rt0 {
    @JvmStatic
    fun a(composer: Composer, setter: Function2<*, *, *>, value: Any?) = ComposeUpdater.set(composer, setter, value)
}

/** An empty Box. */
object bd {
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = BoxAlignment.box(modifier, composer, changed)
}

/** Rounded shapes: a pill, or a radius in dp. */
object hd0 {
    @JvmStatic
    fun a(): Shape = RoundedCornerShape(50)

    @JvmStatic
    fun b(radius: Int): Shape = RoundedCornerShape(radius.dp)
}

/** A packed colour (Color.value) as an object, as PlayerSearchUi lists a gradient's stops. */
class Pi(@JvmField val a: Long)

/** A horizontal gradient through [colors] (Pi) at [stops], from [start] to [end] (packed Offsets). */
class ZM(private val colors: List<*>, private val stops: List<*>, private val start: Long, private val end: Long, tileMode: Int) : ShaderBrush() {
    private val brush = Brush.linearGradient(
        *stops.indices.map { (stops[it] as Float) to Color((colors[it] as Pi).a.toULong()) }.toTypedArray(),
        start = GradientBrush.unpack(start), end = GradientBrush.unpack(end),
    )

    override fun createShader(size: Size): Shader = (brush as ShaderBrush).createShader(size)
}

/** Linear easing. */
object Iu {
    @JvmField val b = androidx.compose.animation.core.LinearEasing
}

/** Material's Text with a FontWeight (TextComposables.text). */
object No0 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = TextComposables.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, null, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, null, composer, changed, changed1, defaults,
    )
}

/** The search line's weight. */
object rA {
    @JvmField val k = FontWeight.SemiBold
}

/** The search bar's progress (an Animatable) and its effect. */
object CR {
    @JvmStatic
    fun e(initial: Float): Animatable<Float, AnimationVector1D> = Animatable(initial)

    @JvmStatic
    fun F(composer: Composer, block: EffectBlock, key: Any?) = CollectionsKt.launchedEffect(composer, block, key)
}

object BrushHolder {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}

object Delays {
    suspend fun pause(millis: Long) = kotlinx.coroutines.delay(millis)
}

/** The search bar's ticker: SliderAnimation eases the bar and moves the line. */
class SearchProgressTicker(private val progress: Animatable<Float, AnimationVector1D>, private val line: MutableIntState, unused: Any?) : EffectBlock {
    override suspend fun run(scope: CoroutineScope) = SliderAnimation(progress, line).invoke()
}

/** The search line's ticker: FrameTickerCoroutine steps its index. */
class SearchLineTicker(private val line: MutableIntState, unused: Any?) : EffectBlock {
    override suspend fun run(scope: CoroutineScope) = tickFrames(line as FocusNode)
}

/** The search line's rotating label, for the index that AnimatedContent shows. */
class SearchLineContent(private val colors: AppColors) : (AnimatedContentScope, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, index: Any?, composer: Composer, changed: Int) = TextComposables.text(
        ChannelKt.stringResource(PlayerSearchUi.searchLineLabels[index as Int] as Int, composer), null, colors.secondaryText,
        FloatStateFactory.sp(13), null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0,
    )
}

/** The spinner: a full ring in the track colour, and the turning arc in the accent colour on it. */
class SpinnerArc(private val colors: AppColors, private val angle: State<Float>, private val sweep: State<Float>, kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val strokeWidth = size.minDimension * 0.14f
        val topLeft = Offset(strokeWidth / 2, strokeWidth / 2)
        val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
        drawArc(Color(colors.track.toULong()), 0f, 360f, false, topLeft, arcSize, style = Stroke(strokeWidth))
        drawArc(Color(colors.accent.toULong()), angle.value, sweep.value, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
    }
}

// PlayerSearchUi's restart blocks.

class SearchIndicatorRestart private constructor(
    private val modifier: Modifier?, private val flag: Boolean, private val changed: Int, private val line: Boolean,
) : (Composer, Int) -> Unit {
    constructor(modifier: Modifier?, active: Boolean, changed: Int) : this(modifier, active, changed, false)
    constructor(firstSearch: Boolean, modifier: Modifier?, changed: Int) : this(modifier, firstSearch, changed, true)

    override fun invoke(composer: Composer, ignored: Int) = if (line) {
        PlayerSearchUi.showSearchLine(changed or 1, composer, modifier, flag)
    } else {
        PlayerSearchUi.showSearchProgress(changed or 1, composer, modifier, flag)
    }
}

class SpinnerRestart(private val modifier: Modifier?, private val size: Float, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = PlayerSearchUi.showSpinner(size, changed or 1, composer, modifier)
}

class SignalBarsRestart(
    private val level: SignalLevel?, private val size: Float, private val modifier: Modifier?, private val changed: Int, kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = PlayerSearchUi.showSignalBars(level, size, modifier, composer, changed or 1)
}

/** [animation] repeated forever in [mode] (Ir0.t). */
fun repeatForever(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<Float>, mode: androidx.compose.animation.core.RepeatMode) =
    androidx.compose.animation.core.infiniteRepeatable(animation, mode)

/** Composer.Empty, under PlayerSearchUi's name. */
class Gk {
    companion object {
        @JvmField val a: Any = Composer.Empty
    }
}

// ProgressAnimationRunner's and ReadyStateWatcher's names (the logo badge's finish and a press
// watch; nothing in the files starts either).

object AnimationSpecs {
    fun tween(durationMillis: Int, delayMillis: Int = 0, easing: androidx.compose.animation.core.Easing = Easings.standard) =
        androidx.compose.animation.core.tween<Float>(durationMillis, delayMillis, easing)
}

object Easings {
    val standard: androidx.compose.animation.core.Easing = androidx.compose.animation.core.FastOutSlowInEasing
}

/** What a press watch tells: the pointer went down, and the same pointer was let go. */
interface PressTracker {
    fun onPause()
    fun onDragEnd()
}
