package unnamed.castui

import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// CastScreens' shrunk names for Compose's and Kotlin's classes and calls (R8 gave them these names
// in the shipped build), each handing on to the real one. CastScreens imports them one by one, so
// they stand apart from other files' declarations of the same names.

/** Kotlin's Function0 (a click). */
interface WA : () -> Unit

/** Kotlin's Function1 (a value handler, a draw block). */
interface XA : (Any?) -> Unit

/** Kotlin's Function2 (a restart block, a suspending block). */
interface bB : (Any?, Any?) -> Any?

/** A suspending block (pointer input, effect) under bB: Compose calls it with its receiver and a continuation. */
abstract class SuspendBlock : bB {
    abstract suspend fun run(receiver: Any?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? =
        (suspend { run(receiver) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** Kotlin's Unit. */
class Ks0 private constructor() {
    companion object {
        @JvmField val a = Ks0()
    }
}

/** The composer's current composition locals (Composer.currentCompositionLocalMap). */
class c20(@JvmField val value: CompositionLocalMap)

/** A layout node's constructor (ComposeUiNode.Constructor). */
class bl(@JvmField val value: () -> Any?)

/** A layout node's setter (ComposeUiNode's). */
class E3(@JvmField val value: Function2<*, *, *>)

/** The restart scope that Ok.t() hands out; Compose runs d, with a wrapped composer, to recompose. */
class s90 {
    @JvmField var d: bB? = null
}

/** A held value: an arrangement (h9), or nothing remembered (Gk.a); t() is Brush.verticalGradient. */
class c9(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun t(colors: List<*>): Brush = Brush.verticalGradient(colors.map { Color((it as Pi).value.toULong()) })
    }
}

/** What Ok.K() reads when nothing is remembered (Composer.Empty). */
object Gk {
    @JvmField val a = c9(null)
}

/** Modifier (the companion, the empty modifier). */
object HU {
    @JvmField val a: Modifier = Modifier
}

/** A two-dimensional alignment (a Box's). */
class jc(real: Alignment) : Alignment by real

/** A vertical alignment (a Row's). */
class ic(@JvmField val value: Alignment.Vertical)

/** A horizontal alignment (a Column's). */
class hc(@JvmField val value: Alignment.Horizontal)

/** Alignment's members, in its companion's order. */
object bC {
    @JvmField val f = jc(Alignment.TopStart)
    @JvmField val i = jc(Alignment.CenterStart)
    @JvmField val j = jc(Alignment.Center)
    @JvmField val m = jc(Alignment.BottomCenter)
    @JvmField val o = ic(Alignment.Top)
    @JvmField val p = ic(Alignment.CenterVertically)
    @JvmField val r = hc(Alignment.Start)
    @JvmField val s = hc(Alignment.CenterHorizontally)
}

/** Arrangement's Start and Top, and spacedBy. */
object h9 {
    @JvmField val a = c9(Arrangement.Start)
    @JvmField val b = c9(Arrangement.Top)

    @JvmStatic
    fun g(space: Float): c9 = c9(Arrangement.spacedBy(space.dp))
}

/** A Box's, a Row's and a Column's measure policies. */
class WR(@JvmField val value: MeasurePolicy)
class nd0(@JvmField val value: MeasurePolicy)
class fj(@JvmField val value: MeasurePolicy)

/** FontWeight (k: Bold), FontFamily (Q8.c: Monospace), TextAlign. */
class rA(@JvmField val value: FontWeight) {
    companion object {
        @JvmField val k = rA(FontWeight.Bold)
    }
}

class Uz(@JvmField val value: FontFamily)

object Q8 {
    @JvmField val c = Uz(FontFamily.Monospace)
}

class Sn0(@JvmField val value: Int)

/** A packed Color; b(color, alpha) is Color.copy(alpha); b, c, f are black, white and transparent. */
class Pi(@JvmField val value: Long) {
    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()

        @JvmStatic
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

/** Brush.radialGradient over the whole area (Offset.Unspecified, an infinite radius). */
class E80(colors: List<*>, center: Long, radius: Float, tileMode: Int) : ShaderBrush() {
    private val real = Brush.radialGradient(colors.map { Color((it as Pi).value.toULong()) }, Offset.Unspecified, radius) as ShaderBrush

    override fun createShader(size: Size): Shader = real.createShader(size)
}

/** A shape: CircleShape (a) or RoundedCornerShape (b). */
class gd0(@JvmField val value: Shape)

object hd0 {
    @JvmField val a = gd0(CircleShape)

    @JvmStatic
    fun b(radius: Float): gd0 = gd0(RoundedCornerShape(radius.dp))
}

/** An infinite transition and its animated float (f, its value). */
class JG(@JvmField val value: InfiniteTransition)

class GG(@JvmField val f: State<Float>)

/** The easings of the connecting screen's waves (b) and breath (a). */
object Iu {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val b: Easing = LinearEasing
}

/** A tween, and a tween repeated forever, restarting or reversing (2). */
object Ir0 {
    @JvmStatic
    fun Q(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int): DurationBasedAnimationSpec<Float> =
        tween(durationMillis, delayMillis, easing)

    @JvmStatic
    fun t(animation: DurationBasedAnimationSpec<Float>, repeatMode: Int, defaults: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, if (repeatMode == 2) RepeatMode.Reverse else RepeatMode.Restart)
}

/** A mutable int state (M3.C) and its snapshot implementation, whose h() is its value. */
interface uV : MutableIntState

class n10(initial: Int) : uV, MutableIntState by mutableIntStateOf(initial) {
    fun h(): Int = intValue
}

/** A mutable float state (QR.Z); h() is its value. */
class m10(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun h(): Float = floatValue
}

/** A mutable state (zo.X) with its policy (y80.o, structural equality). */
class OV(value: Any?, policy: SnapshotMutationPolicy<Any?>) : MutableState<Any?> by mutableStateOf(value, policy)

object y80 {
    @JvmField val o: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** Kotlin's isBlank, repeat and coerceIn. */
object bl0 {
    @JvmStatic
    fun G0(text: CharSequence): Boolean = text.isBlank()
}

object il0 {
    @JvmStatic
    fun q0(count: Int, text: String): String = text.repeat(count)
}

object Vz0 {
    @JvmStatic
    fun s(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}

/** Modifier.horizontalScroll, scale, border and pointerInput. */
object CastModifiers {
    @JvmStatic
    fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
}

object Uc {
    @JvmStatic
    fun I(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}

object dy0 {
    @JvmStatic
    fun f(modifier: Modifier, width: Float, color: Long, shape: gd0): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape.value)
}

object hm0 {
    @JvmStatic
    fun a(modifier: Modifier, key: Any?, block: bB): Modifier =
        modifier.pointerInput(key) { (block as SuspendBlock).run(this as PointerInputScope) }
}

/** An icon (ImageVector) and its builder (MF), path (QC) and solid fill (sj0); iu0.a is the non-zero fill type. */
class NF(@JvmField val value: ImageVector)

class MF(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
    autoMirror: Boolean, defaults: Int) {
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): NF = NF(builder.build())

    companion object {
        @JvmStatic
        fun a(builder: MF, nodes: List<PathNode>, fill: sj0) {
            builder.builder.addPath(nodes, fill = SolidColor(Color(fill.color.toULong())))
        }
    }
}

class sj0(@JvmField val color: Long)

object iu0 {
    @JvmField val a = 0
}

/** PathBuilder under its shrunk member names; a is its node list. */
class QC(capacity: Int) {
    private val path = PathBuilder()
    @JvmField val a: List<PathNode> = path.nodes

    fun l(x: Float, y: Float) { path.moveTo(x, y) }
    fun j(x: Float, y: Float) { path.lineTo(x, y) }
    fun k(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun h(x: Float) { path.horizontalLineTo(x) }
    fun i(dx: Float) { path.horizontalLineToRelative(dx) }
    fun q(y: Float) { path.verticalLineTo(y) }
    fun r(dy: Float) { path.verticalLineToRelative(dy) }
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun n(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun e() { path.close() }
}

/** The volume icons, built on first use. */
object Ur0 {
    @JvmField var a: NF? = null
}

object Gs0 {
    @JvmField var a: NF? = null
}

object Cs0 {
    @JvmField var a: NF? = null
}

/** A tint colour filter (BlendModeColorFilter, mode 5 being SrcIn) with its platform filter. */
class xc(@JvmField val color: Long, @JvmField val blendMode: Int, @JvmField val platform: Any)

class yc {
    fun a(color: Long, blendMode: Int): Any = BlendModeColorFilter(Color(color.toULong()).toArgb(), android.graphics.BlendMode.SRC_IN)

    companion object {
        @JvmField val a = yc()
    }
}

object qx0 {
    @JvmStatic
    fun x0(blendMode: Int): PorterDuff.Mode = PorterDuff.Mode.SRC_IN
}
