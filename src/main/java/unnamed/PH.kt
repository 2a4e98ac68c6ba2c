// The library helpers below (Compose UI lookahead, coroutines' Mutex marker, foundation's fling
// behavior) reach library-internal declarations, as the copies they were did.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import com.google.common.primitives.Ints
import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.AuthSession
import com.norlemex.tv.catalog.magicLinkStart
import com.norlemex.tv.catalog.magicLinkVerify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Empty
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.toNonNegativeInt
import java.io.Closeable
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass

/**
 * Guava AbstractFuture's AtomicHelper: the waiter and listener nodes are private classes of
 * AbstractFuture, so they are typed Any? here.
 */
abstract class PH {

    abstract fun onNodeLinked(node: Any?, next: Any?)

    abstract fun onThreadBound(node: Any?, thread: Thread?)

    abstract fun compareAndSetListener(owner: AbstractFuture<*>?, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetValue(owner: AbstractFuture<*>?, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: AbstractFuture<*>?, expected: Any?, update: Any?): Boolean

    companion object {

        @JvmField
        var primaryHolder: ImageVector? = null

        @JvmField
        var secondaryHolder: ImageVector? = null

        @JvmField
        val VectorAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val GroupAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
        )

        @JvmField
        val PathAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType
        )

        @JvmField
        val ClipPathAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData
        )

        // A two-float library constant (uncertain which library); AnimationVector2D holds the pair.
        @JvmField
        val UnitScale = AnimationVector2D(1.0f, 1.0f)

        // kotlinx.coroutines' Mutex marker
        @JvmField
        internal val NoOwner = Symbol("NO_OWNER")

        @JvmField
        val SyncLock = Any()

        /**
         * Appends an elliptical arc from (x0, y0) to (x1, y1) to v as a run of cubic Béziers. It
         * takes SVG-style arc parameters: radii rx0 and ry0, an x-axis rotation of angle degrees,
         * and the largeArc and sweep flags. v must be an AndroidPath, or the cast inside the loop
         * throws. The first curve starts from the path's current point, so that point is expected
         * to be (x0, y0).
         */
        @JvmStatic
        fun arcTo(
            v: Path, x0: Double, y0: Double,
            x1: Double, y1: Double,
            rx0: Double, ry0: Double, angle: Double,
            largeArc: Boolean, sweep: Boolean
        ) {
            var startX = x0
            var startY = y0
            // Degrees become radians here; for example, 90 becomes π/2.
            val theta = angle / 180 * 3.141592653589793
            val cos = Math.cos(theta)
            val sin = Math.sin(theta)
            // The endpoints are rotated by -theta and divided by the radii. This maps the ellipse
            // onto a unit circle, where the centre can be found with plain circle geometry.
            val x0p = (y0 * sin + x0 * cos) / rx0
            val y0p = (y0 * cos + -x0 * sin) / ry0
            val x1p = (y1 * sin + x1 * cos) / rx0
            val y1p = (y1 * cos + -x1 * sin) / ry0
            val dx = x0p - x1p
            val dy = y0p - y1p
            val two = 2.0
            // Midpoint of the chord between the two mapped endpoints.
            val xc = (x0p + x1p) / two
            val yc = (y0p + y1p) / two
            // d2 is the squared chord length. Equal endpoints give 0, and the method returns
            // without drawing, because no arc is defined between a point and itself.
            val d2 = dy * dy + dx * dx
            if (d2 == 0.0) {
                return
            }

            // A unit circle through both points exists only when the chord is at most 2 long, that
            // is when d2 is at most 4. For example, d2 = 4 gives 1/4 - 1/4 = 0, so the centre is
            // the midpoint, while d2 = 5 gives a negative value.
            val discriminant = 1.0 / d2 - 0.25
            if (discriminant < 0.0) {
                // Radii too small for the endpoints: scale them up and retry
                val scaleFactor = (Math.sqrt(d2) / 1.99999).toFloat().toDouble()
                // After the radii are scaled, the retried call sees a mapped d2 of 1.99999², just
                // under 4, so its discriminant is non-negative. For example, d2 = 9 gives a factor
                // of about 1.5.
                arcTo(v, x0, y0, x1, y1, rx0 * scaleFactor, ry0 * scaleFactor, angle, largeArc, sweep)
                return
            }

            // root times the chord length equals sqrt(1 - d2/4), the distance from the chord
            // midpoint to the centre. Offsetting the midpoint along the perpendicular (-dy, dx),
            // scaled by root, therefore lands on a centre.
            val root = Math.sqrt(discriminant)
            val scaledDx = dx * root
            val scaledDy = root * dy
            val xc1: Double
            val yc1: Double
            // Two circles pass through both points. When largeArc equals sweep the centre is taken
            // on one side of the chord, otherwise on the other, which selects the arc the two
            // flags ask for.
            if (largeArc == sweep) {
                xc1 = xc - scaledDy
                yc1 = yc + scaledDx
            } else {
                xc1 = xc + scaledDy
                yc1 = yc - scaledDx
            }

            // last is the start angle and a the raw sweep, both measured around the chosen centre
            // on the unit circle.
            var last = Math.atan2(y0p - yc1, x0p - xc1)
            var a = Math.atan2(y1p - yc1, x1p - xc1) - last
            // The sign of the sweep must agree with the flag: sweep true needs a non-negative
            // sweep. For example, a = -π/2 with sweep true becomes 3π/2.
            if (sweep != (a >= 0.0)) {
                if (a > 0.0) {
                    a -= 6.283185307179586
                } else {
                    a += 6.283185307179586
                }
            }

            // The centre is mapped back to path space: multiplied by the radii, then rotated by
            // +theta.
            val scaledXc = xc1 * rx0
            val scaledYc = yc1 * ry0
            val cx = scaledXc * cos - scaledYc * sin
            val cy = scaledYc * cos + scaledXc * sin
            val four = 4.0
            // One cubic is used for each π/4 of sweep or part of it. For example, a sweep of 3π/2
            // gives 6 curves. A sweep of exactly 0 gives 0 curves, and the loop draws nothing.
            val curves = Math.ceil(Math.abs(a * four / 3.141592653589793)).toInt()
            val cosTheta = Math.cos(theta)
            val sinTheta = Math.sin(theta)
            val cosStart = Math.cos(last)
            val sinStart = Math.sin(last)
            val negRx = -rx0
            val rxCos = negRx * cosTheta
            val rySin = ry0 * sinTheta
            val rxSin = negRx * sinTheta
            val ryCos = ry0 * cosTheta
            val step = a / curves
            // derivX and derivY are the ellipse's derivative at the start angle, the tangent
            // direction along which the first control point is placed.
            var derivX = rxCos * sinStart - rySin * cosStart
            var i = 0
            var derivY = cosStart * ryCos + sinStart * rxSin
            while (i < curves) {
                val nextStep = last + step
                val sinTh1 = Math.sin(nextStep)
                val cosTh1 = Math.cos(nextStep)
                // This is the segment's endpoint on the rotated ellipse, at parameter nextStep.
                val x3a = rx0 * cosTheta * cosTh1 + cx - rySin * sinTh1
                val y3a = ryCos * sinTh1 + (rx0 * sinTheta * cosTh1 + cy)
                val nextDerivX = rxCos * sinTh1 - rySin * cosTh1
                val nextDerivY = cosTh1 * ryCos + sinTh1 * rxSin
                val delta = nextStep - last
                val t = Math.tan(delta / two)
                val sinDelta = Math.sin(delta)
                // hx scales both end tangents into control-point offsets: the first control is
                // start + hx·deriv and the second is end - hx·nextDeriv. For a π/4 step, t is
                // about 0.414 and hx comes to about 0.265.
                val hx = (Math.sqrt(3.0 * t * t + four) - 1) * sinDelta / 3
                (v as AndroidPath).internalPath.cubicTo(
                    (derivX * hx + startX).toFloat(),
                    (derivY * hx + startY).toFloat(),
                    (x3a - hx * nextDerivX).toFloat(),
                    (y3a - hx * nextDerivY).toFloat(),
                    x3a.toFloat(),
                    y3a.toFloat()
                )
                i++
                startX = x3a
                startY = y3a
                last = nextStep
                derivY = nextDerivY
                derivX = nextDerivX
            }
        }

        /**
         * Two chained remembered slots (foundation's ScrollableDefaults.flingBehavior). The first
         * holds the spline decay spec built from LocalDensity, rebuilt when the density value
         * changes or the slot is empty. The second holds a DefaultFlingBehavior wrapping that
         * spec, rebuilt when the spec changes or its slot is empty.
         */
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun rememberLocalWrapper(composer: Composer): FlingBehavior {
            val local = composer.consume(LocalDensity)
            val localChanged = composer.changed(local.density)
            // Composer slots are positional. The two rememberedValue reads must happen in this
            // same order on every recomposition, or each would pick up the other's stored object.
            var holder = composer.rememberedValue()
            // Composer.Empty marks a slot that was never filled, as on the first composition.
            val empty = Composer.Empty
            if (localChanged || holder === empty) {
                holder = SplineBasedFloatDecayAnimationSpec(local).generateDecayAnimationSpec<Float>()
                composer.updateRememberedValue(holder)
            }
            @Suppress("UNCHECKED_CAST")
            val wrapper = holder as DecayAnimationSpec<Float>
            // changed compares the spec with the one recorded last time. An unchanged spec
            // therefore keeps the existing DefaultFlingBehavior instance instead of building a new
            // one.
            val wrapperChanged = composer.changed(wrapper)
            var state = composer.rememberedValue()
            if (wrapperChanged || state === empty) {
                state = DefaultFlingBehavior(wrapper)
                composer.updateRememberedValue(state)
            }
            return state as FlingBehavior
        }

        @JvmStatic
        fun readIntBigEndian(bs: ByteArray): Int {
            // Only the first four bytes are read. A longer array is accepted and its remaining
            // bytes are ignored. For example, {1, 2, 3, 4} gives 0x01020304.
            val bigEnough = bs.size >= 4
            val length = bs.size
            if (!bigEnough) {
                throw IllegalArgumentException(Strings.lenientFormat("array too small: %s < %s", length, 4))
            }
            // The first byte needs no 0xFF mask, because its sign-extension bits are shifted out
            // past bit 31. The other three bytes are masked, so a byte of -1 contributes 255
            // instead of setting every higher bit.
            val b1 = bs[0].toInt() shl 24
            val b2 = (bs[1].toInt() and 0xFF) shl 16
            val b3 = (bs[2].toInt() and 0xFF) shl 8
            val b4 = bs[3].toInt() and 0xFF
            return b4 or (b3 or (b1 or b2))
        }

        /**
         * capturedKClass is kotlinx.serialization's lookup of the KClass a descriptor captured; it
         * yields null when the descriptor carries none.
         */
        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        fun unwrapDescriptor(descriptor: SerialDescriptor): KClass<*>? = descriptor.capturedKClass

        // Resolves a string resource through the lazily loaded JvmStrings formatter
        private fun resolveString(resId: Int): String {
            val args = arrayOfNulls<Any>(0)
            // The formatter is obtained once by reflection and cached in stringResolver; later
            // calls reuse the cached instance. Strings are resolved with an empty argument array,
            // so these resources take no format arguments.
            var formatter = stringResolver
            if (formatter == null) {
                @Suppress("UNCHECKED_CAST")
                formatter = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as (Int, Array<out Any?>) -> String
                stringResolver = formatter
            }
            return formatter(resId, args)
        }

        @JvmStatic
        fun getGenericAuthError(): String {
            // The same text is mapAuthError's last fallback and the reply handleAuthResult gives
            // when a sign-in reply carries no session.
            return resolveString(R.string.account_auth_generic)
        }

        @JvmStatic
        fun getOfflineAuthMessage(): String {
            // This message is used wherever a request yields NoValue, both in sendCode and in
            // handleAuthResult.
            return resolveString(R.string.account_auth_offline)
        }

        /**
         * Compose UI's rootLookaheadDelegate: follows parent?.lookaheadRoot links starting at
         * node.layoutNode until a node has none. That last node's outer coordinator must have a
         * lookahead delegate, otherwise a NullPointerException is thrown.
         */
        @JvmStatic
        internal fun findLastNode(node: LookaheadDelegate): LookaheadDelegate {
            // The walk starts at the delegate's own layout node and jumps straight to each
            // parent's lookahead root rather than to the parent itself, so every step climbs one
            // whole lookahead scope.
            var current: LayoutNode = node.layoutNode
            while (current.parent?.lookaheadRoot != null) {
                current.parent?.lookaheadRoot!!
                current = current.parent!!.lookaheadRoot!!
            }
            return current.outerCoordinator.lookaheadDelegate!!
        }

        /**
         * Linear scan of array over [start, end) that returns the first index holding toFind, or
         * -1. For example, 7 in [3, 7, 7] with start 0 and end 3 gives 1. A start at or past end
         * returns -1 at once. An end beyond array.size throws ArrayIndexOutOfBoundsException once
         * the scan reaches it.
         */
        @JvmStatic
        fun indexOf(
            toFind: Int,
            start: Int,
            end: Int,
            array: IntArray
        ): Int {
            var i = start
            while (i < end) {
                if (array[i] == toFind) {
                    return i
                }
                i++
            }
            return -1
        }

        // Compose UI's DrawModifierNode.invalidateDraw
        @JvmStatic
        fun scheduleRemeasure(node: DrawModifierNode) {
            // A node that is not attached is skipped, so calls before attach or after detach do
            // nothing. For an attached node, its coordinator's layer is invalidated.
            if (node.node.isAttached) {
                node.requireCoordinator(Nodes.Any).invalidateLayer()
            }
        }

        // One of Compose UI's requireLayoutNode().invalidate... helpers (uncertain which; taken as
        // SemanticsModifierNode.invalidateSemantics)
        @JvmStatic
        fun cancelPending(entry: SemanticsModifierNode) {
            entry.requireLayoutNode().invalidateSemantics()
        }

        // True when neither packed float has an all-ones exponent (no NaN or infinity)
        @JvmStatic
        fun isValidSize(size: Long): Boolean {
            // The mask keeps the eight exponent bits of each 32-bit half. The xor with the same
            // mask then turns a half to zero exactly when those bits were all ones.
            val exponentBits = (size and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            // This is a zero-lane test: subtracting 1 from each 32-bit half and masking with the
            // inverse leaves a sign bit set only where a half was zero. The result is therefore 0,
            // and the method true, when neither float is NaN or infinite. For example, a size
            // packed from (NaN, 1f) has a zero high half and gives false.
            return (exponentBits.inv() and (exponentBits - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L
        }

        /**
         * Hit test against an outline. Rectangles use half-open bounds, excluding the right and
         * bottom edges. Rounded rectangles use corner ellipses when the radii fit and a path test
         * otherwise. Path outlines use isPointInPath. Any other Outline subtype throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun isPointInShape(
            outline: Outline,
            x: Float,
            y: Float,
            tempPath: Path?,
            tempOpPath: Path?
        ): Boolean {
            if (outline is Outline.Rectangle) {
                val bounds = outline.rect
                // Left and top edges count as inside; right and bottom edges do not. For example,
                // a rect from 0 to 10 contains x = 0 but not x = 10.
                if (!(bounds.left <= x) || !(x < bounds.right) || !(bounds.top <= y) || !(y < bounds.bottom)) {
                    return false
                }
                return true
            }
            if (outline is Outline.Rounded) {
                val rounded = outline.roundRect
                val left = rounded.left
                // The same half-open box test runs first, so any point outside the rounded rect's
                // bounds is rejected before the corners are looked at.
                if (x < left) {
                    return false
                }
                val right = rounded.right
                if (x >= right) {
                    return false
                }
                val top = rounded.top
                if (y < top) {
                    return false
                }
                val bottom = rounded.bottom
                if (y >= bottom) {
                    return false
                }
                val topLeft = rounded.topLeftCornerRadius
                val topLeftX = topLeft.x
                val topRight = rounded.topRightCornerRadius
                // The corner-ellipse shortcut applies only when each pair of adjacent radii fits
                // along its side, as measured by rounded.width and rounded.height. Otherwise the
                // corner boxes could overlap and the control falls through to the path test.
                if (topRight.x + topLeftX <= rounded.width) {
                    val bottomLeft = rounded.bottomLeftCornerRadius
                    val bottomLeftX = bottomLeft.x
                    val bottomRight = rounded.bottomRightCornerRadius
                    if (bottomRight.x + bottomLeftX <= rounded.width) {
                        val topLeftY = topLeft.y
                        if (bottomLeft.y + topLeftY <= rounded.height) {
                            val topRightY = topRight.y
                            if (bottomRight.y + topRightY <= rounded.height) {
                                // Each corner centre sits one radius in from its corner. For
                                // example, left 0, top 0 and a top-left radius of (10, 5) put the
                                // centre at (10, 5).
                                val topLeftCenterX = topLeft.x + left
                                val topLeftCenterY = topLeft.y + top
                                val topRightCenterX = right - topRight.x
                                val topRightCenterY = top + topRight.y
                                val bottomRightCenterX = right - bottomRight.x
                                val bottomRightCenterY = bottom - bottomRight.y
                                val bottomLeftCenterY = bottom - bottomLeft.y
                                val bottomLeftCenterX = bottomLeft.x + left
                                // A point is in a corner only when it lies beyond that corner's
                                // centre on both axes, and it is then inside only if it falls
                                // within the corner ellipse. Corners are tried top-left,
                                // bottom-left, top-right, bottom-right, and the first match
                                // decides. For example, (2, 1) against centre (10, 5) and radius
                                // (10, 5) gives 0.64 + 0.64 = 1.28, so the point is outside.
                                if (x < topLeftCenterX && y < topLeftCenterY) {
                                    return isPointInEllipse(x, y, rounded.topLeftCornerRadius, topLeftCenterX, topLeftCenterY)
                                }
                                if (x < bottomLeftCenterX && y > bottomLeftCenterY) {
                                    return isPointInEllipse(x, y, rounded.bottomLeftCornerRadius, bottomLeftCenterX, bottomLeftCenterY)
                                }
                                if (x > topRightCenterX && y < topRightCenterY) {
                                    return isPointInEllipse(x, y, rounded.topRightCornerRadius, topRightCenterX, topRightCenterY)
                                }
                                if (x > bottomRightCenterX && y > bottomRightCenterY) {
                                    return isPointInEllipse(x, y, rounded.bottomRightCornerRadius, bottomRightCenterX, bottomRightCenterY)
                                }
                                // The point is inside the box but past no corner centre, so it
                                // lies in the straight-edged part of the shape.
                                return true
                            }
                        }
                    }
                }
                // Corner radii overflow the bounds: fall back to a path hit test
                val roundedPath: Path = tempOpPath ?: newAndroidPath()
                // When tempOpPath is given, it receives the rounded rect and is also passed on as
                // the result path, so the intersection is written over its own input.
                // isPointInPath then resets it, leaving it empty for later calls. When tempOpPath
                // is null, a fresh path is built here and isPointInPath creates another one for
                // its result.
                roundedPath.addRoundRect(rounded)
                return isPointInPath(roundedPath, x, y, tempPath, tempOpPath)
            }
            if (outline !is Outline.Generic) {
                throw NoWhenBranchMatchedException()
            }
            return isPointInPath(outline.path, x, y, tempPath, tempOpPath)
        }

        @JvmStatic
        fun isPointInPath(
            target: Path,
            x: Float,
            y: Float,
            tempPath: Path?,
            tempOpPath: Path?
        ): Boolean {
            // The point is widened into a 0.01-by-0.01 square centred on it. The point counts as
            // inside when this square overlaps the filled target, so hits within 0.005 of an edge
            // also succeed.
            val bounds = Rect(
                x - 0.005f, y - 0.005f,
                x + 0.005f, y + 0.005f
            )
            // Caller-supplied scratch paths are reused. When they are null, fresh paths are made
            // for this call only. A non-null tempOpPath must be an AndroidPath.
            val temp: Path = tempPath ?: newAndroidPath()
            // addRect appends to the path, so a caller's tempPath must start empty. The reset at
            // the end keeps that true for the next call.
            temp.addRect(bounds)
            val opTemp = (tempOpPath ?: newAndroidPath()) as AndroidPath
            // Android's Path.op writes the intersection of target and the small square into
            // opTemp, replacing whatever it held.
            opTemp.op(target, temp, PathOperation.Intersect)
            // Emptiness is read before reset() is called on either scratch path.
            val empty = opTemp.internalPath.isEmpty
            opTemp.reset()
            (temp as AndroidPath).reset()
            return !empty
        }

        /**
         * The mask clears both sign bits; a value is unspecified only when both halves then equal
         * the quiet-NaN pattern 0x7FC00000. For example, packFloats(Float.NaN, Float.NaN) is
         * unspecified, while a NaN in just one half counts as specified.
         */
        @JvmStatic
        fun isSpecified(l: Long) = (l and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L

        /**
         * This is the exact complement of isSpecified for every input, including NaNs whose sign
         * bit is set.
         */
        @JvmStatic
        fun isUnspecified(l: Long) = (l and 0x7FFFFFFF7FFFFFFFL) == 0x7FC000007FC00000L

        @JvmStatic
        fun isPointInEllipse(x: Float, y: Float, size: CornerRadius, centerX: Float, centerY: Float): Boolean {
            // The point is taken relative to the ellipse centre, with size.x and size.y as the
            // semi-axes. For example, centre (10, 5), radius (10, 5) and point (10, 0) give 1 + 0,
            // so a point on the boundary counts as inside. A zero radius with a nonzero offset on
            // that axis gives an infinite term and false; a zero offset there gives 0/0, which is
            // NaN, and also false.
            val dx = x - centerX
            val dy = y - centerY
            val width = size.x
            val height = size.y

            // 标准椭圆方程：(x/a)² + (y/b)² <= 1
            return (dy * dy) / (height * height) + (dx * dx) / (width * width) <= 1.0f
        }

        /**
         * Returns a new list in the original order, keeping each item that refusedMagnetStore has
         * not refused. Every element must be a Magnet, or a ClassCastException is thrown. An empty
         * input gives an empty list. The store keeps refused info hashes for the whole session, so
         * sourceId, season and episode no longer narrow the check.
         */
        @JvmStatic
        fun filterOutMagnets(
            refusedMagnetStore: RefusedMagnetStore,
            sourceId: Long,
            season: Int?,
            episode: Int?,
            list: List<*>
        ): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            for (item in list) {
                // Each element is cast before the store is asked, so a non-Magnet element throws
                // even after earlier elements were kept, and the partly built result is discarded.
                if (!refusedMagnetStore.isRefused(item as Magnet)) {
                    result.add(item)
                }
            }
            return result
        }

        /**
         * Same rule as filterOutMagnets: the store is asked once per magnet.
         */
        @JvmStatic
        fun filterOutMagnetsCopy(
            refusedMagnetStore: RefusedMagnetStore,
            sourceId: Long,
            season: Int?,
            episode: Int?,
            magnets: List<*>
        ): ArrayList<Any?> {
            // This loop is the same as filterOutMagnets and behaves the same for every input,
            // including the cast failure on a non-Magnet element.
            val result = ArrayList<Any?>()
            for (magnet in magnets) {
                if (!refusedMagnetStore.isRefused(magnet as Magnet)) {
                    result.add(magnet)
                }
            }
            return result
        }

        /**
         * Guava's MoreExecutors.listeningDecorator: a ListeningExecutorService is returned as is,
         * scheduled services get the scheduled decorator and all others the plain one.
         */
        @JvmStatic
        fun toScheduledExecutor(service: ExecutorService): ListeningExecutorService {
            return MoreExecutors.listeningDecorator(service)
        }

        /**
         * Four codes are handled before falling back to mapAuthError. DEVICE_LIMIT prefers
         * error.message whenever it is non-null, even if blank, which differs from the fallback's
         * non-blank rule.
         */
        @JvmStatic
        fun getAuthErrorMessage(error: HttpError): String {
            // Codes are matched exactly, including case. A code in any other case, or a null code,
            // goes to mapAuthError, where the status rules apply.
            return when (error.code) {
                "DEVICE_LIMIT" -> error.message ?: resolveString(R.string.account_auth_device_limit)
                "MAGIC_INVALID" -> resolveString(R.string.account_auth_magic_invalid)
                "EMAIL_DISPOSABLE" -> resolveString(R.string.account_auth_email_disposable)
                "MAIL_UNAVAILABLE" -> resolveString(R.string.account_auth_mail_unavailable)
                else -> mapAuthError(error)
            }
        }

        /**
         * Example: "max-age=60, no-cache" sets noCache and passes "60" to toNonNegativeInt. Directives that
         * never appear leave numeric fields at -1 and flags at false, and unknown directives are
         * ignored.
         */
        @JvmStatic
        fun parseCacheControl(rc: Headers): CacheControl {
            val size = rc.size
            // Cleared when a second Cache-Control or any Pragma header makes the raw value unusable
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            for (i in 0 until size) {
                val fieldName = rc.name(i)
                val value = rc.value(i)
                if (fieldName.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!fieldName.equals("Pragma", ignoreCase = true)) {
                        continue
                    }
                    canUseHeaderValue = false
                }

                // Each pass of this loop reads one directive and ends with pos just past that
                // directive's separator or past its quoted parameter.
                var pos = 0
                while (pos < value.length) {
                    val length = value.length
                    var tokenEnd = pos
                    // The directive name ends at the first '=', ',' or ';', or at the end of the
                    // value.
                    while (true) {
                        if (tokenEnd >= length) {
                            tokenEnd = value.length
                            break
                        }
                        if ("=,;".contains(value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim().toString()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        // Spaces and tabs after the '=' are skipped before the parameter is read.
                        var parameterStart = tokenEnd + 1
                        val length1 = value.length
                        while (true) {
                            if (parameterStart >= length1) {
                                parameterStart = value.length
                                break
                            }
                            val ch = value[parameterStart]
                            if (ch != ' ' && ch != '\t') {
                                break
                            }
                            parameterStart++
                        }
                        // A quoted parameter runs up to the next '"' located by indexOf, and pos
                        // moves just past that quote. A following ',' is then read on the next
                        // pass as an empty directive, which matches nothing.
                        if (parameterStart < value.length && value[parameterStart] == '"') {
                            val valueStart = parameterStart + 1
                            // An opening quote with no closing quote makes the parameter run to
                            // the end of the value.
                            val valueEnd = value.indexOf('"', valueStart).let { if (it < 0) value.length else it }
                            parameter = value.substring(valueStart, valueEnd)
                            pos = valueEnd + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed,
                            // and pos stops on that separator. For example, in "max-age=60,
                            // no-cache" the parameter is "60" and pos stops at the comma. The next
                            // pass reads an empty directive and steps over the comma, and the pass
                            // after that reads "no-cache".
                            val length2 = value.length
                            pos = parameterStart
                            while (true) {
                                if (pos >= length2) {
                                    pos = value.length
                                    break
                                }
                                if (",;".contains(value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = value.substring(parameterStart, pos).trim().toString()
                        }
                    } else {
                        // This skips the separator. At the end of the value, pos moves one past
                        // the length, which also ends the loop.
                        pos = tokenEnd + 1
                        // A bare directive has no parameter. Numeric directives then take their
                        // defaults: -1 for most of them and Integer.MAX_VALUE for max-stale.
                        parameter = null
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) ->
                            maxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "s-maxage".equals(directive, ignoreCase = true) ->
                            sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) ->
                            maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                        "min-fresh".equals(directive, ignoreCase = true) ->
                            minFreshSeconds = parameter.toNonNegativeInt(-1)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> immutable = true
                    }
                }
            }

            val headerValueResult = if (!canUseHeaderValue) null else headerValue
            // CacheControl's constructor is private to OkHttp, so the value itself comes from the
            // library's own parse of the same headers.
            return CacheControl.parse(rc)
        }

        @JvmStatic
        fun mapAuthError(error: HttpError): String {
            // Branches are tried in order, so code checks win over status checks: a 503 with code
            // DEVICE_BLOCKED yields the device-blocked text. A 401 maps to bad credentials
            // whatever its code. A status below 500 that matches nothing, such as 400, uses the
            // server's message when it is non-blank and the generic text otherwise.
            return when {
                error.code == "DEVICE_BLOCKED" -> resolveString(R.string.account_auth_device_blocked)
                error.code == "AUTH_ACCOUNT_DISABLED" -> resolveString(R.string.account_auth_account_disabled)
                error.code == "AUTH_INVALID_CREDENTIALS" || error.status == 401 ->
                    resolveString(R.string.account_auth_bad_credentials)
                error.status == 409 -> resolveString(R.string.account_auth_email_taken)
                error.status == 429 -> resolveString(R.string.account_auth_too_many)
                error.status == 422 -> resolveString(R.string.account_auth_check_email_password)
                error.status >= 500 -> resolveString(R.string.account_auth_server_error)
                else -> error.message?.takeIf { it.isNotBlank() } ?: getGenericAuthError()
            }
        }

        @JvmStatic
        fun trimStackTrace(e: RuntimeException, className: String) {
            // Finds the last frame whose class name equals className exactly and keeps only the
            // frames after it. For example, frames [PH, PH, Caller] become [Caller]. With no
            // match, i stays -1 and the whole trace is kept. If the bottom frame matches, the
            // trace becomes empty.
            val stackTrace = e.stackTrace
            var i = -1
            val length = stackTrace.size
            for (i2 in 0 until length) {
                if (className == stackTrace[i2].className) {
                    i = i2
                }
            }
            e.stackTrace = Arrays.copyOfRange(stackTrace, i + 1, length)
        }

        @JvmStatic
        fun saturatedToInt(long: Long): Int = long.coerceIn(-2147483648L..2147483647L).toInt()

        @Composable
        @JvmStatic
        fun AuthActionButton(label: String, enabled: Boolean, onClick: () -> Unit) {
            val colors = MaterialTheme.colorScheme
            val shaped = Modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(14.dp))
            // A disabled button uses surfaceVariant for its fill and onSurfaceVariant for its
            // label.
            val background = shaped.background(if (enabled) colors.primary else colors.surfaceVariant)
            // The click handler stays attached even while the button is disabled, but then does
            // nothing. Keying on enabled and onClick rebuilds it when either changes, so an
            // outdated lambda is never invoked.
            val clickAction = remember(enabled, onClick) {
                { if (enabled) onClick() }
            }
            // The button takes the full width, and its height comes from the 15 dp of vertical
            // padding around the label.
            Box(background.clickable(onClick = clickAction).padding(vertical = 15.dp), contentAlignment = Alignment.Center) {
                Text(
                    label, color = if (enabled) colors.onPrimary else colors.onSurfaceVariant, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        /**
         * Throws UninitializedPropertyAccessException naming s. PH frames are trimmed so the trace
         * begins at the caller.
         */
        @JvmStatic
        fun throwUninitialized(s: String) {
            val message = "lateinit property " + s + " has not been initialized"
            val error = UninitializedPropertyAccessException(message)
            trimStackTrace(error, PH::class.java.name)
            throw error
        }

        /**
         * masked defaults to false, and trailing to null.
         */
        @Composable
        @JvmStatic
        fun AuthTextField(
            label: String,
            value: String,
            placeholder: String,
            enabled: Boolean,
            masked: Boolean = false,
            keyboard: KeyboardOptions,
            trailing: (@Composable () -> Unit)? = null,
            onValueChange: (String) -> Unit,
        ) {
            val colors = MaterialTheme.colorScheme
            // Focus is held locally and affects only the border. It is remembered without keys, so
            // it survives recomposition at this call site.
            val focusedState = remember { mutableStateOf(false) }
            val base = Modifier
            val spacing = 14.dp
            Column(base.padding(bottom = spacing)) {
                Text(label, base.padding(bottom = 6.dp), color = colors.onSurfaceVariant, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                val cornerRadius = 10.dp
                val background = base.fillMaxWidth(1.0f).clip(RoundedCornerShape(cornerRadius)).background(colors.surfaceVariant)
                // While focused, the border is 2 wide in the accent colour; otherwise it is 1 wide
                // in the outline colour.
                val borderWidth = if (focusedState.value) 2.dp else 1.dp
                val accent = colors.primary
                val borderColor = if (focusedState.value) accent else colors.outline
                val boxModifier = background.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
                    .padding(horizontal = spacing, vertical = 12.dp)
                Row(boxModifier, verticalAlignment = Alignment.CenterVertically) {
                    val transformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None
                    // The handler is remembered once, so the same instance wrapping focusedState
                    // is reused on every recomposition.
                    val focusAction = remember { StateUpdater2(0, focusedState as MutableState<Any?>) }
                    // The positional arguments are, in order: enabled, readOnly false, the text
                    // style, the keyboard options, the default keyboard actions, and singleLine
                    // true.
                    BasicTextField(
                        value, onValueChange, base.weight(1f).onFocusChanged(focusAction), enabled, false,
                        TextStyle(color = colors.onSurface, fontSize = 16.sp), keyboard, KeyboardActions.Default,
                        true, visualTransformation = transformation, cursorBrush = SolidColor(accent),
                        decorationBox = { inner ->
                            // The placeholder shows while the field is empty.
                            Box {
                                // inner() is drawn after the placeholder in the same Box, so the
                                // cursor and the entered text sit on top of the area where the
                                // placeholder appears.
                                if (value.isEmpty()) {
                                    Text(placeholder, color = colors.onSurfaceVariant, fontSize = 16.sp)
                                }
                                inner()
                            }
                        }
                    )
                    // The trailing content follows the field in the Row, and weight(1f) gives the
                    // field all the width the trailing content leaves.
                    trailing?.invoke()
                }
            }
        }

        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            // Hours are not wrapped at 24 and grow past two digits when needed. For example,
            // 3723004 ms gives "01:02:03.004". Locale.ROOT keeps the digits ASCII on every device.
            val hours = durationMs / 3600000
            val minutes = (durationMs / 60000) % 60
            val seconds = (durationMs / 1000) % 60
            val millis = durationMs % 1000
            return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d",
                hours, minutes, seconds, millis)
        }

        /**
         * Multi-step sign-in screen driven by stepState. Text, fields and the action button are
         * all chosen from the step's ordinal. pendingLink, onPendingLinkHandled, title, subtitle
         * and onDismiss may be left out.
         */
        @Composable
        @JvmStatic
        fun AuthScreen(
            catalog: CatalogClient,
            pendingLink: String? = null,
            onPendingLinkHandled: () -> Unit = {},
            onAuthenticated: Function3<Any?, Any?, Any?, Any?>,
            title: String? = null,
            subtitle: String? = null,
            onDismiss: (() -> Unit)? = null,
        ) {
            val link = pendingLink
            val handled = onPendingLinkHandled
            val heading = title
            val caption = subtitle
            val dismiss = onDismiss
            val colors = MaterialTheme.colorScheme
            // Coroutines started from this scope, as sendCode does, are cancelled when the screen
            // leaves composition.
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // Each text and flag state is remembered once, with no keys, so these holders keep
            // their identity. Lambdas that capture only them, such as the alternate-link action
            // below, can also be remembered without keys.
            val emailState = remember { mutableStateOf("") }
            val passwordState = remember { mutableStateOf("") }
            val codeState = remember { mutableStateOf("") }
            val passwordVisibleState = remember { mutableStateOf(false) }
            val loadingState = remember { mutableStateOf(false) }
            val errorState = remember { mutableStateOf<String?>(null) }
            // Each new composition of the screen starts at CODE_EMAIL. The step survives
            // recomposition but not the removal of the screen.
            val stepState = remember { mutableStateOf(AuthStep.CODE_EMAIL) }
            if (dismiss != null) {
                // Back presses are intercepted only when onDismiss is given. Without it, back goes
                // to whatever handler sits below this screen.
                BackHandler(onBack = dismiss)
            }
            // The link effect restarts when pendingLink changes: the flixzera://entrar token is
            // verified as a magic link.
            LaunchedEffect(link) {
                if (link != null) {
                    // The verification runs in the effect's coroutine, so a new pendingLink
                    // cancels a verification still in flight before it starts the next one.
                    verifyPendingLink(link, handled, catalog, loadingState, onAuthenticated, errorState)
                }
            }
            val base = Modifier
            Box(base.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                val scrollable = base.widthIn(max = 460.dp).fillMaxWidth(1.0f).verticalScroll(rememberScrollState())
                // The screen's own horizontal inset; MainContent already keeps clear of the edges.
                val horizontalPadding = 0.dp
                val titleGap = 28.dp
                Column(scrollable.padding(horizontal = horizontalPadding, vertical = titleGap)) {
                    val sectionGap = 22.dp
                    val headlineIndex = stepState.value.ordinal
                    // Ordinal 0 prefers the caller's title, ordinal 1 asks for the code, and every
                    // other ordinal falls back to the sign-in-or-create text.
                    val headline: String = if (headlineIndex != 0) {
                        if (headlineIndex != 1) {
                            stringResource(R.string.account_sign_in_or_create)
                        } else {
                            stringResource(R.string.account_auth_enter_code)
                        }
                    } else {
                        heading ?: stringResource(R.string.account_sign_in_or_create)
                    }
                    Text(headline, color = colors.onSurface, fontSize = 28.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
                    // Ordinal 1 formats the code-sent text with the email entered earlier.
                    val subline: String = when (stepState.value.ordinal) {
                        0 -> caption ?: stringResource(R.string.account_auth_code_email_subtitle)
                        1 -> stringResource(R.string.account_auth_code_sent, emailState.value.trim())
                        else -> stringResource(R.string.account_auth_password_subtitle)
                    }
                    val smallGap = 8.dp
                    Text(
                        subline, base.padding(top = smallGap, bottom = sectionGap), color = colors.onSurfaceVariant,
                        fontSize = 14.sp, lineHeight = 21.sp
                    )
                    val step = stepState.value
                    val codeStep = AuthStep.CODE_ENTRY
                    val passwordStep = AuthStep.PASSWORD
                    // The email field appears on every step except CODE_ENTRY. Its IME action is
                    // Next on PASSWORD and Done otherwise.
                    if (step != codeStep) {
                        val keyboard = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = if (stepState.value == passwordStep) ImeAction.Next else ImeAction.Done
                        )
                        // The handler is remembered without keys, because emailState never changes
                        // identity over the screen's lifetime.
                        val changeAction = remember { StateUpdater2(1, emailState as MutableState<Any?>) }
                        AuthTextField(
                            stringResource(R.string.account_auth_email), emailState.value,
                            stringResource(R.string.account_auth_email_hint), !readFlag(loadingState),
                            keyboard = keyboard, onValueChange = changeAction
                        )
                    }
                    if (stepState.value == codeStep) {
                        // NumberPassword brings up a digit keypad. The code itself is not masked,
                        // since masked keeps its default of false here.
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done)
                        val changeAction = remember { StateUpdater2(2, codeState as MutableState<Any?>) }
                        AuthTextField(
                            stringResource(R.string.account_auth_code), codeState.value, "000000",
                            !readFlag(loadingState), keyboard = keyboard, onValueChange = changeAction
                        )
                    }
                    if (stepState.value == passwordStep) {
                        // Masking follows passwordVisibleState, which PasswordToggle flips from
                        // the field's trailing slot.
                        val hidden = !passwordVisibleState.value
                        val keyboard = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
                        val changeAction = remember { StateUpdater2(3, passwordState as MutableState<Any?>) }
                        AuthTextField(
                            stringResource(R.string.account_password), passwordState.value,
                            stringResource(R.string.account_auth_password_hint), !readFlag(loadingState), hidden,
                            keyboard, { PasswordToggle(passwordVisibleState) }, changeAction
                        )
                    }
                    val errorText = errorState.value
                    // The error line appears only while errorState is non-null. sendCode,
                    // switchStep and verifyPendingLink all clear it before acting.
                    if (errorText != null) {
                        Text(
                            errorText, base.padding(top = 12.dp), color = colors.error, fontSize = 13.sp,
                            lineHeight = 19.sp
                        )
                    }
                    Spacer(base.height(sectionGap))
                    // The button depends on ordinal 0, 1 or 2.
                    when (stepState.value.ordinal) {
                        0 -> {
                            val buttonLabel = stringResource(
                                if (readFlag(loadingState)) R.string.account_auth_sending else R.string.account_auth_send_code
                            )
                            // The send action is rebuilt only when scope or catalog changes. The
                            // states it captures never change identity.
                            val clickAction = remember(scope, catalog) {
                                {
                                    sendCode(scope, loadingState, emailState, errorState, catalog, codeState, stepState)
                                }
                            }
                            // The button is disabled during loading, and sendCode also returns at
                            // once while loading, so a repeated tap cannot start a second request.
                            AuthActionButton(buttonLabel, !loadingState.value, clickAction)
                        }
                        1 -> {
                            val buttonLabel = stringResource(
                                if (readFlag(loadingState)) R.string.account_auth_signing_in else R.string.account_sign_in
                            )
                            // Ordinal 1 gives AuthFormSubmitter the code and email states, while
                            // ordinal 2 gives it the email and password states. A changed
                            // onAuthenticated also forces a rebuild.
                            val clickAction = remember(scope, onAuthenticated, catalog) {
                                @Suppress("UNCHECKED_CAST")
                                AuthFormSubmitter(
                                    scope, loadingState, codeState, errorState, catalog,
                                    emailState as MutableState<String?>, onAuthenticated
                                )
                            }
                            AuthActionButton(buttonLabel, !loadingState.value, clickAction)
                        }
                        else -> {
                            val buttonLabel = stringResource(
                                if (readFlag(loadingState)) R.string.account_auth_signing_in else R.string.account_sign_in
                            )
                            val clickAction = remember(scope, catalog, onAuthenticated) {
                                @Suppress("UNCHECKED_CAST")
                                AuthFormSubmitter(
                                    scope, loadingState, emailState, passwordState as MutableState<String?>, errorState,
                                    catalog, onAuthenticated
                                )
                            }
                            AuthActionButton(buttonLabel, !loadingState.value, clickAction)
                        }
                    }
                    val alternate: String = when (stepState.value.ordinal) {
                        0 -> stringResource(R.string.account_auth_use_password)
                        1 -> stringResource(R.string.account_auth_other_email)
                        else -> stringResource(R.string.account_auth_use_code)
                    }
                    val alternateModifier = base.padding(top = 16.dp).clip(RoundedCornerShape(smallGap))
                    val alternateAction = remember { { switchStep(errorState, stepState) } }
                    val linkPadding = 6.dp
                    Text(
                        alternate, alternateModifier.clickable(onClick = alternateAction).padding(vertical = linkPadding),
                        color = colors.primary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
                    )
                    // With onDismiss the screen ends with a not-now link. Without it, a subscribe
                    // section with its own button is shown instead.
                    if (dismiss != null) {
                        Text(
                            stringResource(R.string.account_not_now),
                            base.padding(top = 4.dp).clip(RoundedCornerShape(smallGap)).clickable(onClick = dismiss)
                                .padding(vertical = linkPadding),
                            color = colors.onSurfaceVariant, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
                        )
                    } else {
                        Text(
                            stringResource(R.string.account_auth_unlimited_title), base.padding(top = titleGap),
                            color = colors.onSurface, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            stringResource(R.string.account_auth_unlimited_text), base.padding(top = 4.dp, bottom = 12.dp),
                            color = colors.onSurfaceVariant, fontSize = 13.sp, lineHeight = 19.sp
                        )
                        // The lambda is keyed on context so it always opens the link with the
                        // current context. It returns Unit explicitly so it fits () -> Unit.
                        val subscribeAction = remember(context) { { UrlOpener.openUrl(context, UrlOpener.PLANS_URL); Unit } }
                        AuthActionButton(stringResource(R.string.account_auth_subscribe_site), true, subscribeAction)
                    }
                }
            }
        }

        // Show/hide toggle at the end of the password field.
        @Composable
        private fun PasswordToggle(visible: MutableState<Boolean>) {
            // The padding comes after clickable, so the 8 dp start gap is part of the tap target.
            // Each tap inverts the shared visible state, which masks or unmasks the field.
            Text(
                stringResource(if (visible.value) R.string.account_value_hide else R.string.account_value_show),
                Modifier.clip(RoundedCornerShape(6.dp)).clickable { visible.value = !visible.value }.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold
            )
        }

        /**
         * The send-code button: checks the email as AuthFormSubmitter does, then asks for a magic
         * code and moves to CODE_ENTRY once it is sent.
         */
        private fun sendCode(
            scope: CoroutineScope,
            loadingState: MutableState<Boolean>,
            emailState: MutableState<String>,
            errorState: MutableState<String?>,
            catalog: CatalogClient,
            codeState: MutableState<String>,
            stepState: MutableState<AuthStep>,
        ) {
            // A tap while a request is running is ignored.
            if (loadingState.value) return
            val email = emailState.value.trim()
            if (email.isEmpty()) {
                errorState.value = resolveString(R.string.account_auth_email_required)
                return
            }
            // Only a missing '@' or a trailing one is rejected, so "@b" and "a@b" both pass. For
            // example, "ana@" gives the incomplete-email text.
            if (!email.contains("@") || email.endsWith("@")) {
                errorState.value = resolveString(R.string.account_auth_email_incomplete)
                return
            }
            errorState.value = null
            loadingState.value = true
            scope.launch {
                val result = catalog.magicLinkStart(email)
                // Loading ends before the result is examined, whatever the outcome.
                loadingState.value = false
                when (result) {
                    is HttpError -> errorState.value = getAuthErrorMessage(result)
                    NoValue -> errorState.value = getOfflineAuthMessage()
                    else -> {
                        // Any result other than HttpError or NoValue counts as sent. The code
                        // field is cleared so that a code typed in an earlier attempt does not
                        // carry over.
                        codeState.value = ""
                        stepState.value = AuthStep.CODE_ENTRY
                    }
                }
            }
        }

        // The alternate link: CODE_EMAIL goes to PASSWORD, and the other steps back to CODE_EMAIL.
        private fun switchStep(errorState: MutableState<String?>, stepState: MutableState<AuthStep>) {
            errorState.value = null
            stepState.value = if (stepState.value == AuthStep.CODE_EMAIL) AuthStep.PASSWORD else AuthStep.CODE_EMAIL
        }

        // The sign-in link's token is verified as a magic link, then handed on as a sign-in.
        private suspend fun verifyPendingLink(
            link: String,
            handled: () -> Unit,
            catalog: CatalogClient,
            loadingState: MutableState<Boolean>,
            onAuthenticated: Function3<Any?, Any?, Any?, Any?>,
            errorState: MutableState<String?>,
        ) {
            // As in sendCode, loading is set and the error cleared before the request starts.
            loadingState.value = true
            errorState.value = null
            // Only the link token is passed; the first two arguments are null.
            val result = catalog.magicLinkVerify(null, null, link)
            loadingState.value = false
            // handled runs once the request returns, on success and failure alike, and before the
            // result is handled.
            handled()
            // The email passed on is empty, because no address was typed for a link sign-in.
            handleAuthResult(onAuthenticated, errorState, result, "")
        }

        /**
         * Guava's Ints.toArray: a list from intListOf copies its backing range directly. Any
         * other collection must hold only non-null Numbers, or the cast throws.
         */
        @JvmStatic
        fun collectionToIntArray(collection: Collection<*>): IntArray {
            @Suppress("UNCHECKED_CAST")
            return Ints.toArray(collection as Collection<Number>)
        }

        @JvmStatic
        fun readFlag(state: State<*>): Boolean {
            // This throws if the state holds null or any value that is not a Boolean.
            return state.value as Boolean
        }

        /**
         * Replays path nodes onto target, which must be an AndroidPath. Current point, last
         * control point and subpath start are tracked in absolute coordinates, so that relative,
         * smooth and arc commands resolve correctly.
         */
        @JvmStatic
        fun applyPathNodes(nodes: List<*>, target: Path) {
            val path = target as AndroidPath
            // The fill type is read before rewind and reapplied afterwards, so clearing the
            // contours keeps even-odd filling.
            val fillType = if (path.internalPath.fillType == android.graphics.Path.FillType.EVEN_ODD) {
                PathFillType.EvenOdd
            } else {
                PathFillType.NonZero
            }
            val androidPath = path.internalPath
            androidPath.rewind()
            path.fillType = fillType
            // previous starts as the first node itself, or Close for an empty list. A smooth curve
            // at index 0 therefore checks its own flags.
            var previous: PathNode = if (nodes.isEmpty()) {
                PathNode.Close
            } else {
                nodes[0] as PathNode
            }
            val size = nodes.size
            var index = 0
            var currentX = 0.0f
            var currentY = 0.0f
            var ctrlX = 0.0f
            var ctrlY = 0.0f
            var segmentStartX = 0.0f
            var segmentStartY = 0.0f
            while (index < size) {
                // Every element must be a PathNode, or the cast throws; commands already appended
                // stay in the path.
                val node = nodes[index] as PathNode
                when (node) {
                    is PathNode.Close -> {
                        path.close()
                        // After a close, both the current point and the control point sit at the
                        // subpath start, so the next relative command is measured from there. For
                        // example, MoveTo (5,5), LineTo (20,5), Close leaves the current point at
                        // (5,5).
                        currentX = segmentStartX
                        ctrlX = currentX
                        currentY = segmentStartY
                        ctrlY = currentY
                    }
                    is PathNode.RelativeMoveTo -> {
                        val dx = node.dx
                        currentX += dx
                        val dy = node.dy
                        currentY += dy
                        androidPath.rMoveTo(dx, dy)
                        // A relative move starts a new subpath, whose start is recorded in
                        // absolute terms for a later Close.
                        segmentStartX = currentX
                        segmentStartY = currentY
                    }
                    is PathNode.MoveTo -> {
                        currentX = node.x
                        currentY = node.y
                        path.moveTo(currentX, currentY)
                        segmentStartY = currentY
                        segmentStartX = currentX
                    }
                    is PathNode.RelativeLineTo -> {
                        val dx = node.dx
                        val dy = node.dy
                        androidPath.rLineTo(dx, dy)
                        currentX += node.dx
                        currentY += dy
                    }
                    is PathNode.LineTo -> {
                        val x = node.x
                        currentY = node.y
                        path.lineTo(x, currentY)
                        currentX = node.x
                    }
                    is PathNode.RelativeHorizontalTo -> {
                        // Horizontal and vertical lines change one coordinate and leave the other
                        // coordinate, and the control point, unchanged.
                        androidPath.rLineTo(node.dx, 0.0f)
                        currentX += node.dx
                    }
                    is PathNode.HorizontalTo -> {
                        path.lineTo(node.x, currentY)
                        currentX = node.x
                    }
                    is PathNode.RelativeVerticalTo -> {
                        androidPath.rLineTo(0.0f, node.dy)
                        currentY += node.dy
                    }
                    is PathNode.VerticalTo -> {
                        path.lineTo(currentX, node.y)
                        currentY = node.y
                    }
                    is PathNode.RelativeCurveTo -> {
                        path.internalPath.rCubicTo(node.dx1, node.dy1, node.dx2, node.dy2, node.dx3, node.dy3)
                        // ctrl keeps the second control point in absolute terms for a following
                        // smooth curve. For example, from (10,10), dx2 5, dy2 0, dx3 10 and dy3 0
                        // leave ctrl at (15,10) and the current point at (20,10).
                        ctrlX = node.dx2 + currentX
                        ctrlY = node.dy2 + currentY
                        currentX += node.dx3
                        currentY += node.dy3
                    }
                    is PathNode.CurveTo -> {
                        path.internalPath.cubicTo(node.x1, node.y1, node.x2, node.y2, node.x3, node.y3)
                        ctrlX = node.x2
                        ctrlY = node.y2
                        currentX = node.x3
                        currentY = node.y3
                    }
                    is PathNode.RelativeReflectiveCurveTo -> {
                        val reflectX: Float
                        val reflectY: Float
                        // The reflected first control is current - ctrl, expressed as an offset
                        // for rCubicTo. Example: current (10,10) and ctrl (8,6) give (2,4). It is
                        // zero when the previous node is not a curve.
                        if (previous.isCurve) {
                            reflectX = currentX - ctrlX
                            reflectY = currentY - ctrlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        // The node's dx1 and dy1 serve as the second control and dx2 and dy2 as
                        // the end point, both relative to the current point.
                        path.internalPath.rCubicTo(reflectX, reflectY, node.dx1, node.dy1, node.dx2, node.dy2)
                        ctrlX = node.dx1 + currentX
                        ctrlY = node.dy1 + currentY
                        currentX += node.dx2
                        currentY += node.dy2
                    }
                    is PathNode.ReflectiveCurveTo -> {
                        // currentX and currentY briefly hold the reflected control point 2·current
                        // - ctrl, then are overwritten with the endpoint. Without a curve before,
                        // the first control equals the current point.
                        if (previous.isCurve) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        // For example, a current point of (10,10) with ctrl at (8,6) gives a first
                        // control of (12,14).
                        path.internalPath.cubicTo(currentX, currentY, node.x1, node.y1, node.x2, node.y2)
                        ctrlX = node.x1
                        ctrlY = node.y1
                        currentX = node.x2
                        currentY = node.y2
                    }
                    is PathNode.RelativeQuadTo -> {
                        val dx1 = node.dx1
                        val dy1 = node.dy1
                        val dx2 = node.dx2
                        val dy2 = node.dy2
                        androidPath.rQuadTo(dx1, dy1, dx2, dy2)
                        ctrlX = node.dx1 + currentX
                        ctrlY = dy1 + currentY
                        currentX += dx2
                        currentY += dy2
                    }
                    is PathNode.QuadTo -> {
                        // currentY briefly holds the control y1 and currentX already holds the end
                        // x2 when quadTo runs; the end y is written last.
                        val x1 = node.x1
                        currentY = node.y1
                        currentX = node.x2
                        val y2 = node.y2
                        androidPath.quadTo(x1, currentY, currentX, y2)
                        ctrlX = node.x1
                        ctrlY = currentY
                        currentY = y2
                    }
                    is PathNode.RelativeReflectiveQuadTo -> {
                        val reflectX: Float
                        val reflectY: Float
                        // Quadratic smoothing checks isQuad rather than isCurve. ctrl then stores
                        // the reflected control in absolute coordinates for the next smooth quad.
                        if (previous.isQuad) {
                            reflectX = currentX - ctrlX
                            reflectY = currentY - ctrlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        val dx = node.dx
                        val dy = node.dy
                        androidPath.rQuadTo(reflectX, reflectY, dx, dy)
                        ctrlX = reflectX + currentX
                        ctrlY = reflectY + currentY
                        currentX += node.dx
                        currentY += dy
                    }
                    is PathNode.ReflectiveQuadTo -> {
                        // As in ReflectiveCurveTo, currentX and currentY hold the reflected
                        // control until the end point replaces them. With no quad before it, the
                        // control equals the current point, which gives a straight segment.
                        if (previous.isQuad) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        val x2 = node.x
                        val y2 = node.y
                        androidPath.quadTo(currentX, currentY, x2, y2)
                        val endX = node.x
                        ctrlX = currentX
                        currentX = endX
                        ctrlY = currentY
                        currentY = y2
                    }
                    is PathNode.RelativeArcTo -> {
                        // The end point is the current point plus arcStartDx and arcStartDy,
                        // because arcTo takes both ends in absolute coordinates.
                        val endX = node.arcStartDx + currentX
                        val endY = node.arcStartDy + currentY
                        arcTo(
                            path, currentX.toDouble(), currentY.toDouble(), endX.toDouble(), endY.toDouble(),
                            node.horizontalEllipseRadius.toDouble(), node.verticalEllipseRadius.toDouble(),
                            node.theta.toDouble(), node.isMoreThanHalf, node.isPositiveArc
                        )
                        currentY = endY
                        ctrlY = currentY
                        currentX = endX
                        ctrlX = currentX
                    }
                    is PathNode.ArcTo -> {
                        val endX = node.arcStartX.toDouble()
                        val endY = node.arcStartY
                        arcTo(
                            path, currentX.toDouble(), currentY.toDouble(), endX, endY.toDouble(),
                            node.horizontalEllipseRadius.toDouble(), node.verticalEllipseRadius.toDouble(),
                            node.theta.toDouble(), node.isMoreThanHalf, node.isPositiveArc
                        )
                        currentX = node.arcStartX
                        ctrlX = currentX
                        currentY = endY
                        ctrlY = currentY
                    }
                }
                // previous becomes the node just processed, so each smooth command tests the node
                // directly before it.
                index++
                previous = node
            }
        }

        @JvmStatic
        fun writeFlag(state: MutableState<Any?>, flag: Boolean) {
            // The Boolean is stored boxed in an Any? state; readFlag is the matching reader.
            state.value = flag
        }

        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            if (java.lang.Float.isNaN(value)) {
                return "NaN"
            }
            if (java.lang.Float.isInfinite(value)) {
                return if (value < 0.0f) "-Infinity" else "Infinity"
            }
            // decimals is fixed at 1, so factor is 10 and every finite result carries one decimal
            // place.
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            // Rounding is half up on the scaled value. For example, 2.25 scales to 22.5, rounds to
            // 23 and prints as "2.3".
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        // kotlinx.coroutines' inactive empty job state (uncertain)
        @JvmStatic
        internal fun createInactive(): Empty {
            return Empty(false)
        }

        /**
         * Guava's Ints.tryParse. Accepts an optional leading '-' followed by digits (looked up as
         * Guava's ASCII digit table does, base 36, then limited to 0-9). Empty text, a
         * lone "-", any rejected character, or overflow gives null. Example: "-2147483648" parses,
         * while "2147483648" gives null.
         */
        @JvmStatic
        fun parseIntOrNull(text: String): Int? {
            var parsed: Long? = null
            if (text.isNotEmpty()) {
                var start = 0
                if (text[0] == '-') {
                    start = 1
                }
                // A lone "-" leaves start equal to the length, which gives null.
                if (start != text.length) {
                    var index = start + 1
                    val first = text[start]
                    // Non-ASCII characters map to -1, and letters, which base 36 maps to 10-35,
                    // fail the below-10 test, so only 0-9 pass. For example, "+5" gives null
                    // because '+' maps to -1.
                    val firstDigit: Byte = if (first < '\u0080') Character.digit(first, 36).toByte() else -1
                    if (firstDigit >= 0 && firstDigit < 10) {
                        // Accumulate negatively so Long.MIN_VALUE stays representable
                        var accumulator = -firstDigit.toLong()
                        val radix = 10L
                        // An accumulator below this limit would overflow when multiplied by 10, so
                        // the loop stops with parsed still null.
                        val limit = Long.MIN_VALUE / radix
                        while (true) {
                            if (index >= text.length) {
                                // start != 0 marks a leading minus, so the negative accumulator is
                                // already the answer. Otherwise it is negated, except for
                                // Long.MIN_VALUE, which has no positive counterpart and gives
                                // null.
                                if (start != 0) {
                                    parsed = accumulator
                                } else if (accumulator != Long.MIN_VALUE) {
                                    parsed = -accumulator
                                }
                                break
                            }
                            val ch = text[index]
                            index++
                            val digit: Byte = if (ch < '\u0080') Character.digit(ch, 36).toByte() else -1
                            if (digit < 0 || digit >= 10 || accumulator < limit) {
                                break
                            }
                            val shifted = accumulator * radix
                            val digitValue = digit.toLong()
                            // Subtracting the digit would go past Long.MIN_VALUE, so the loop
                            // stops and the result is null.
                            if (shifted < digitValue + Long.MIN_VALUE) {
                                break
                            }
                            accumulator = shifted - digitValue
                        }
                    }
                }
            }
            // Values that fit a Long but not an Int, such as 99999999999, fail this round trip and
            // give null.
            return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // first fills the high 32 bits and second the low 32. The mask stops a negative
            // second's sign extension from overwriting the high half. For example, (1f, 2f) gives
            // 0x3F80000040000000.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun newAndroidPath(): AndroidPath {
            // Each call wraps a new android.graphics.Path, so the returned path is never shared.
            return AndroidPath(android.graphics.Path())
        }

        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // Both ends must be non-negative. start goes into the high 32 bits and end into the
            // low 32, and start greater than end is not rejected. For example, (2, 5) gives
            // 0x0000000200000005.
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // This reads the presence flag written by writeNullableParcelable; any nonzero int
            // means a value follows. Reads and writes must happen in the same order on the parcel.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            // Writes 1 followed by the value, or only 0 for null. The value is written with flags
            // 0.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * A sign-in reply (ApiReply of an AuthSession, the token pair and its account) goes to
         * onAuthenticated with the email; an error reply or no answer puts its message into
         * errorState.
         */
        @JvmStatic
        fun handleAuthResult(
            onAuthenticated: Function3<Any?, Any?, Any?, Any?>,
            errorState: MutableState<String?>,
            result: Any?,
            email: String
        ) {
            if (result is ApiReply<*>) {
                // value must be an AuthSession or null; anything else throws ClassCastException.
                val wire: AuthSession? = result.value as AuthSession?
                if (wire == null) {
                    errorState.value = getGenericAuthError()
                } else {
                    // The third argument is always null here, and the callback's return value is
                    // ignored.
                    onAuthenticated(wire, email, null)
                }
            } else if (result is HttpError) {
                errorState.value = getAuthErrorMessage(result)
            } else {
                // A result that is none of ApiReply, HttpError or NoValue throws
                // NoWhenBranchMatchedException instead of leaving the error text unchanged.
                if (!areEqual(result, NoValue)) {
                    throw NoWhenBranchMatchedException()
                }
                errorState.value = getOfflineAuthMessage()
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Two nulls are equal; otherwise first's equals decides. An asymmetric equals can
            // therefore make areEqual(a, b) differ from areEqual(b, a).
            return if (first == null) second == null else first.equals(second)
        }

        /**
         * No values gives Collections.emptyList(); otherwise Guava's Ints.asList spans
         * [0, values.size).
         */
        @JvmStatic
        fun intListOf(vararg values: Int): List<*> {
            if (values.isEmpty()) {
                return Collections.emptyList<Any>()
            }
            return Ints.asList(*values)
        }

        @JvmStatic
        fun ensureNotNull(value: Any?) {
            // The trace is trimmed as in throwUninitialized, so it begins at the caller.
            // checkNotNullPlain below keeps the full trace instead.
            if (value == null) {
                val error = NullPointerException()
                trimStackTrace(error, PH::class.java.name)
                throw error
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(message: String, value: Any?) {
            if (value == null) {
                val error = NullPointerException(message)
                trimStackTrace(error, PH::class.java.name)
                throw error
            }
        }

        @JvmStatic
        fun checkNotNullPlain(message: String, value: Any?) {
            // Unlike the two checks above, this one leaves the stack trace untrimmed.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkedCast(value: Long): Int {
            // Narrowing and then widening back detects any loss. For example, 3000000000 becomes
            // -1294967296 and fails checkArgument with IllegalArgumentException "Out of range:
            // 3000000000".
            val result = value.toInt()
            Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        /**
         * When cause is null, a failure from close propagates. When cause is set, a close failure
         * is added to cause as suppressed and nothing more is thrown here.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing, whether or not a cause is pending.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        cause.addSuppressed(closeError)
                    }
                }
            }
        }

        @JvmStatic
        fun coerceRange(length: Int, range: Long): Long {
            // start is read from the high 32 bits and end from the low 32, the same layout
            // packRange writes. For example, length 5 with (2, 9) gives (2, 5), while (3, 1) is
            // kept as it is, since the order of the ends is not checked.
            val start = (range shr 32).toInt()
            val clampedStart = start.coerceIn(0, length)
            val end = (0xffffffffL and range).toInt()
            val clampedEnd = end.coerceIn(0, length)
            // Each half is passed through coerceIn with bounds 0 and length. If neither half changes,
            // the same Long is returned without repacking.
            if (clampedStart == start && clampedEnd == end) {
                return range
            }
            return packRange(clampedStart, clampedEnd)
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            // The result is only ever -1, 0 or 1, never a difference of the two values, so it
            // cannot overflow.
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        @JvmStatic
        fun setDefaultSize(value: Int, min: Int): Int {
            // value is clamped into [min, 1073741823]. A min above that bound throws
            // IllegalArgumentException before any clamping. For example, value 5 with min 10 gives
            // 10.
            if (!(min <= 1073741823)) {
                throw IllegalArgumentException(
                    Strings.lenientFormat("min (%s) must be less than or equal to max (%s)", min, 1073741823)
                )
            }
            return Math.min(Math.max(value, min), 1073741823)
        }

        @JvmStatic
        fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // All four edges are inclusive here, unlike the half-open rectangle test in
            // isPointInShape, so an x equal to rect.right counts as inside.
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }
    }
}
