package unnamed

import android.content.Context
import android.graphics.Path
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TokenPairWire
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.Closeable
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

abstract class PH {

    abstract fun onNodeLinked(node: d0?, next: d0?)

    abstract fun onThreadBound(node: d0?, thread: Thread?)

    abstract fun compareAndSetListener(owner: f0?, expected: N?, update: N?): Boolean

    abstract fun compareAndSetValue(owner: f0?, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: f0?, expected: d0?, update: d0?): Boolean

    companion object {

        @JvmField
        var primaryHolder: NF? = null

        @JvmField
        var secondaryHolder: NF? = null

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

        @JvmField
        val UnitScale = Aq(1.0f, 1.0f)

        @JvmField
        val NoOwner = ov("NO_OWNER", 2)

        @JvmField
        val SyncLock = Any()

        /**
         * Draws an SVG-style elliptical arc from (x0, y0) to (x1, y1) as a run of cubic segments
         * appended to the Path inside v. v must be a V4, or the cast in the loop throws
         * ClassCastException. angle is in degrees.
         */
        @JvmStatic
        fun arcTo(
            v: DrawPath, x0: Double, y0: Double,
            x1: Double, y1: Double,
            rx0: Double, ry0: Double, angle: Double,
            largeArc: Boolean, sweep: Boolean
        ) {
            var startX = x0
            var startY = y0
            val theta = angle / 180 * 3.141592653589793
            val cos = Math.cos(theta)
            val sin = Math.sin(theta)
            // Rotates both endpoints by -angle and divides by the radii. This maps the ellipse
            // onto a unit circle, so the centre can be found with circle geometry.
            val x0p = (y0 * sin + x0 * cos) / rx0
            val y0p = (y0 * cos + -x0 * sin) / ry0
            val x1p = (y1 * sin + x1 * cos) / rx0
            val y1p = (y1 * cos + -x1 * sin) / ry0
            val dx = x0p - x1p
            val dy = y0p - y1p
            val two = 2.0
            // (xc, yc) is the midpoint of the chord in unit-circle space. The centre lies on the
            // perpendicular through this point.
            val xc = (x0p + x1p) / two
            val yc = (y0p + y1p) / two
            val d2 = dy * dy + dx * dx
            // Coincident endpoints draw nothing. Returning here also keeps 1.0 / d2 below from
            // dividing by zero.
            if (d2 == 0.0) {
                return
            }

            // On a unit circle the centre sits sqrt(1 - d2/4) from the chord midpoint. Dividing by
            // the chord length sqrt(d2) gives sqrt(1/d2 - 1/4), the factor applied to (dx, dy). A
            // negative value means the chord is longer than the diameter 2.
            val discriminant = 1.0 / d2 - 0.25
            if (discriminant < 0.0) {
                // Radii too small for the endpoints: scale them up and retry
                val scaleFactor = (Math.sqrt(d2) / 1.99999).toFloat().toDouble()
                // Example: a unit-space chord of 4 gives d2 = 16 and a scale of about 2.00001. On
                // the retry the chord is about 1.99999, so the discriminant is just above zero and
                // the arc is close to half an ellipse.
                arcTo(v, x0, y0, x1, y1, rx0 * scaleFactor, ry0 * scaleFactor, angle, largeArc, sweep)
                return
            }

            val root = Math.sqrt(discriminant)
            val scaledDx = dx * root
            val scaledDy = root * dy
            val xc1: Double
            val yc1: Double
            // The two candidate centres mirror each other across the chord. The largeArc and sweep
            // flags together choose which side is used.
            if (largeArc == sweep) {
                xc1 = xc - scaledDy
                yc1 = yc + scaledDx
            } else {
                xc1 = xc + scaledDy
                yc1 = yc - scaledDx
            }

            var last = Math.atan2(y0p - yc1, x0p - xc1)
            var a = Math.atan2(y1p - yc1, x1p - xc1) - last
            // Forces the swept angle a to be positive when sweep is true and negative otherwise,
            // by adding or subtracting a full turn. Example: a = -π/2 with sweep true becomes
            // 3π/2.
            if (sweep != (a >= 0.0)) {
                if (a > 0.0) {
                    a -= 6.283185307179586
                } else {
                    a += 6.283185307179586
                }
            }

            // Scales the centre back by the radii and rotates it by +angle, returning to the
            // caller's coordinate space.
            val scaledXc = xc1 * rx0
            val scaledYc = yc1 * ry0
            val cx = scaledXc * cos - scaledYc * sin
            val cy = scaledYc * cos + scaledXc * sin
            val four = 4.0
            // Splits the sweep into segments of at most 45 degrees each. Example: |a| = π gives 4
            // curves, and |a| = π/3 gives ceil(1.33) = 2.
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
            // (derivX, derivY) is the derivative of the ellipse point with respect to the
            // parametric angle at last. It serves as the start tangent for the first control
            // point.
            var derivX = rxCos * sinStart - rySin * cosStart
            var i = 0
            var derivY = cosStart * ryCos + sinStart * rxSin
            while (i < curves) {
                val nextStep = last + step
                val sinTh1 = Math.sin(nextStep)
                val cosTh1 = Math.cos(nextStep)
                val x3a = rx0 * cosTheta * cosTh1 + cx - rySin * sinTh1
                val y3a = ryCos * sinTh1 + (rx0 * sinTheta * cosTh1 + cy)
                val nextDerivX = rxCos * sinTh1 - rySin * cosTh1
                val nextDerivY = cosTh1 * ryCos + sinTh1 * rxSin
                val delta = nextStep - last
                val t = Math.tan(delta / two)
                val sinDelta = Math.sin(delta)
                // Standard control-distance factor for approximating an elliptical arc span with a
                // cubic. The first control point is start + hx·start tangent, and the second is
                // end - hx·end tangent. Example: delta = π/4 gives tan = 0.4142 and hx ≈ (2.1248 -
                // 1)·0.7071/3 ≈ 0.2651.
                val hx = (Math.sqrt(3.0 * t * t + four) - 1) * sinDelta / 3
                (v as V4).a.cubicTo(
                    (derivX * hx + startX).toFloat(),
                    (derivY * hx + startY).toFloat(),
                    (x3a - hx * nextDerivX).toFloat(),
                    (y3a - hx * nextDerivY).toFloat(),
                    x3a.toFloat(),
                    y3a.toFloat()
                )
                // This segment's endpoint and end tangent become the next segment's start, so
                // consecutive cubics join with a shared point and direction.
                i++
                startX = x3a
                startY = y3a
                last = nextStep
                derivY = nextDerivY
                derivX = nextDerivX
            }
        }

        /**
         * Two chained remembered slots. The first holds a Co built from the value read with cl.f,
         * rebuilt when composer.c(local.c()) reports true or the slot read by K() holds Gk.a. The
         * second holds an sp wrapping that Co, rebuilt when composer.f(wrapper) reports true or
         * its slot holds Gk.a.
         */
        @JvmStatic
        fun rememberLocalWrapper(composer: Ok): sp {
            val local = composer.k(cl.f) as zq
            val localChanged = composer.c(local.c())
            var holder = composer.K()
            val empty = Gk.a
            if (localChanged || holder === empty) {
                holder = Co(OJ(local))
                composer.e0(holder)
            }
            val wrapper = holder as Co
            val wrapperChanged = composer.f(wrapper)
            var state = composer.K()
            if (wrapperChanged || state === empty) {
                state = sp(wrapper)
                composer.e0(state)
            }
            return state as sp
        }

        /**
         * Reads the first four bytes as a big-endian Int and ignores any bytes after them. Arrays
         * shorter than 4 throw IllegalArgumentException.
         */
        @JvmStatic
        fun readIntBigEndian(bs: ByteArray): Int {
            val bigEnough = bs.size >= 4
            val length = bs.size
            if (!bigEnough) {
                throw IllegalArgumentException(Uc.E("array too small: %s < %s", length, 4))
            }
            // Only the top byte keeps its sign, because shl 24 pushes the extension bits out.
            // Lower bytes are masked with 0xFF so their sign extension cannot overwrite higher
            // bits. Example: 01 02 03 04 gives 16909060, and FF 00 00 00 gives -16777216.
            val b1 = bs[0].toInt() shl 24
            val b2 = (bs[1].toInt() and 0xFF) shl 16
            val b3 = (bs[2].toInt() and 0xFF) shl 8
            val b4 = bs[3].toInt() and 0xFF
            return b4 or (b3 or (b1 or b2))
        }

        @JvmStatic
        fun unwrapDescriptor(descriptor: SerialDescriptor): JvmClassRef? =
            when (descriptor) {
                is Mg0 -> unwrapDescriptor(descriptor.a)
                else -> null
            }

        // Resolves a string resource through the lazily loaded JvmStrings formatter
        private fun resolveString(resId: Int): String {
            val args = arrayOfNulls<Any>(0)
            // The formatter is obtained once through yq.K and cached in mx0.j; later calls reuse
            // the cached instance. Strings are resolved with an empty argument array, so these
            // resources take no format arguments.
            var formatter = mx0.j
            if (formatter == null) {
                formatter = yq.K(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2
                ) as bB
                mx0.j = formatter
            }
            return formatter.g(resId, args) as String
        }

        @JvmStatic
        fun getGenericAuthError(): String {
            return resolveString(R.string.account_auth_generic)
        }

        @JvmStatic
        fun getOfflineAuthMessage(): String {
            return resolveString(R.string.account_auth_offline)
        }

        /**
         * Follows the s()?.f links starting at node.o.o until a node has no successor. That last
         * node's z.d must be a YW whose B0() is non-null, otherwise a ClassCastException or
         * NullPointerException is thrown.
         */
        @JvmStatic
        fun findLastNode(node: NO): NO {
            var current: tK = node.o.o
            while (current.s()?.f != null) {
                current.s()?.f!!
                current = current.s()!!.f!!
            }
            return (current.z.d as YW).B0()!!
        }

        /**
         * Searches the half-open range [start, end) and returns the first matching index, or -1.
         * When start >= end it returns -1 without reading. If end exceeds array.size,
         * ArrayIndexOutOfBoundsException is thrown once the scan reaches that index.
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

        @JvmStatic
        fun scheduleRemeasure(node: Xt) {
            if ((node as JU).a_2.p) {
                I80.j0(node, 1).J0()
            }
        }

        @JvmStatic
        fun cancelPending(entry: nK) {
            I80.l0(entry).B()
        }

        // True when neither packed float has an all-ones exponent (no NaN or infinity)
        @JvmStatic
        fun isValidSize(size: Long): Boolean {
            // Isolates the exponent bits of each 32-bit half and inverts them, so a half becomes
            // zero only when its exponent is all ones.
            val exponentBits = (size and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            // Zero-lane test: subtracting one from each half and masking with the inverse sets a
            // half's top bit only if that half was zero. Example: packing 1.0f and 2.0f gives
            // true, while a half holding 0x7F800000 gives false.
            return (exponentBits.inv() and (exponentBits - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L
        }

        /**
         * Hit test against an outline. Rectangles use half-open bounds, excluding the right and
         * bottom edges. Rounded rectangles use corner ellipses when the radii fit and a path test
         * otherwise. Path outlines use isPointInPath. Any other C00 subtype throws Lj(0).
         */
        @JvmStatic
        fun isPointInShape(
            outline: C00,
            x: Float,
            y: Float,
            tempPath: DrawPath?,
            tempOpPath: DrawPath?
        ): Boolean {
            if (outline is A00) {
                val bounds = outline.a
                if (!(bounds.a <= x) || !(x < bounds.c) || !(bounds.b <= y) || !(y < bounds.d)) {
                    return false
                }
                return true
            }
            if (outline is B00) {
                val rounded = outline.a
                val left = rounded.a
                if (x < left) {
                    return false
                }
                val right = rounded.c
                if (x >= right) {
                    return false
                }
                val top = rounded.b
                if (y < top) {
                    return false
                }
                val bottom = rounded.d
                if (y >= bottom) {
                    return false
                }
                val topLeft = rounded.e
                val topLeftX = Bn.b(topLeft)
                val topRight = rounded.f
                // The corner-ellipse shortcut applies only when each pair of adjacent radii fits
                // along its side, as measured by rounded.b() and rounded.a(). Otherwise the corner
                // boxes could overlap and the control falls through to the path test.
                if (Bn.b(topRight) + topLeftX <= rounded.b()) {
                    val bottomLeft = rounded.h
                    val bottomLeftX = Bn.b(bottomLeft)
                    val bottomRight = rounded.g
                    if (Bn.b(bottomRight) + bottomLeftX <= rounded.b()) {
                        val topLeftY = Bn.c(topLeft)
                        if (Bn.c(bottomLeft) + topLeftY <= rounded.a()) {
                            val topRightY = Bn.c(topRight)
                            if (Bn.c(bottomRight) + topRightY <= rounded.a()) {
                                val topLeftCenterX = Bn.b(topLeft) + left
                                val topLeftCenterY = Bn.c(topLeft) + top
                                val topRightCenterX = right - Bn.b(topRight)
                                val topRightCenterY = top + Bn.c(topRight)
                                val bottomRightCenterX = right - Bn.b(bottomRight)
                                val bottomRightCenterY = bottom - Bn.c(bottomRight)
                                val bottomLeftCenterY = bottom - Bn.c(bottomLeft)
                                val bottomLeftCenterX = Bn.b(bottomLeft) + left
                                // A corner check is reached only when the point lies strictly
                                // inside that corner's box, which forces that corner's radii to be
                                // positive. Points outside every corner box are inside the
                                // straight-edged region.
                                if (x < topLeftCenterX && y < topLeftCenterY) {
                                    return isPointInEllipse(x, y, rounded.e, topLeftCenterX, topLeftCenterY)
                                }
                                if (x < bottomLeftCenterX && y > bottomLeftCenterY) {
                                    return isPointInEllipse(x, y, rounded.h, bottomLeftCenterX, bottomLeftCenterY)
                                }
                                if (x > topRightCenterX && y < topRightCenterY) {
                                    return isPointInEllipse(x, y, rounded.f, topRightCenterX, topRightCenterY)
                                }
                                if (x > bottomRightCenterX && y > bottomRightCenterY) {
                                    return isPointInEllipse(x, y, rounded.g, bottomRightCenterX, bottomRightCenterY)
                                }
                                return true
                            }
                        }
                    }
                }
                // Corner radii overflow the bounds: fall back to a path hit test
                val roundedPath: DrawPath = tempOpPath ?: newAndroidPath()
                OW.d(roundedPath, rounded)
                return isPointInPath(roundedPath, x, y, tempPath, tempOpPath)
            }
            if (outline !is z00) {
                throw Lj(0)
            }
            return isPointInPath(outline.a, x, y, tempPath, tempOpPath)
        }

        @JvmStatic
        fun isPointInPath(
            target: DrawPath,
            x: Float,
            y: Float,
            tempPath: DrawPath?,
            tempOpPath: DrawPath?
        ): Boolean {
            // The probe is a 0.01 by 0.01 square centred on the point. The point counts as inside
            // when combining it with target leaves a non-empty path.
            val bounds = G90(
                x - 0.005f, y - 0.005f,
                x + 0.005f, y + 0.005f
            )
            // Caller-supplied scratch paths are reused. When they are null, fresh paths are made
            // for this call only. A non-null tempOpPath must be a V4.
            val temp: DrawPath = tempPath ?: newAndroidPath()
            OW.c(temp, bounds)
            val opTemp = (tempOpPath ?: newAndroidPath()) as V4
            opTemp.e(target, temp, 1)
            // Emptiness is read before f() is called on either scratch path.
            val empty = opTemp.a.isEmpty
            opTemp.f()
            (temp as V4).f()
            return !empty
        }

        /**
         * Both 32-bit halves are compared with their sign bits masked off. Any bit pattern other
         * than 0x7FC00000 in either half counts as specified.
         */
        @JvmStatic
        fun isSpecified(l: Long) = (l and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L

        @JvmStatic
        fun isUnspecified(l: Long) = (l and 0x7FFFFFFF7FFFFFFFL) == 0x7FC000007FC00000L

        @JvmStatic
        fun isPointInEllipse(x: Float, y: Float, size: Long, centerX: Float, centerY: Float): Boolean {
            // With a zero radius on an axis the division yields NaN or infinity, so the comparison
            // is false and the point counts as outside.
            val dx = x - centerX
            val dy = y - centerY
            val width = Bn.b(size)
            val height = Bn.c(size)

            // 标准椭圆方程：(x/a)² + (y/b)² <= 1
            return (dy * dy) / (height * height) + (dx * dx) / (width * width) <= 1.0f
        }

        /**
         * Returns a new list in the original order, keeping each item for which
         * refusedMagnetStore.c returns false. Every element must be a Magnet, or a
         * ClassCastException is thrown. An empty input gives an empty list.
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
                if (!refusedMagnetStore.c(sourceId, season, episode, (item as Magnet).h())) {
                    result.add(item)
                }
            }
            return result
        }

        /**
         * Same rule as filterOutMagnets: the store is asked once per magnet, with h() as the last
         * argument.
         */
        @JvmStatic
        fun filterOutMagnetsCopy(
            refusedMagnetStore: RefusedMagnetStore,
            sourceId: Long,
            season: Int?,
            episode: Int?,
            magnets: List<*>
        ): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            for (magnet in magnets) {
                if (!refusedMagnetStore.c(sourceId, season, episode, (magnet as Magnet).h())) {
                    result.add(magnet)
                }
            }
            return result
        }

        /**
         * A JN is returned as is. The check order matters, because a JN that is also a
         * ScheduledExecutorService must not be wrapped. Scheduled services get WU and all others
         * get TU.
         */
        @JvmStatic
        fun toScheduledExecutor(service: ExecutorService): JN {
            return when (service) {
                is JN -> service
                is ScheduledExecutorService -> WU(service)
                else -> TU(service)
            }
        }

        /**
         * Four codes are handled before falling back to mapAuthError. DEVICE_LIMIT prefers
         * error.b() whenever it is non-null, even if blank, which differs from the fallback's
         * non-blank rule.
         */
        @JvmStatic
        fun getAuthErrorMessage(error: hg): String {
            return when (error.a()) {
                "DEVICE_LIMIT" -> error.b() ?: resolveString(R.string.account_auth_device_limit)
                "MAGIC_INVALID" -> resolveString(R.string.account_auth_magic_invalid)
                "EMAIL_DISPOSABLE" -> resolveString(R.string.account_auth_email_disposable)
                "MAIL_UNAVAILABLE" -> resolveString(R.string.account_auth_mail_unavailable)
                else -> mapAuthError(error)
            }
        }

        /**
         * Example: "max-age=60, no-cache" sets noCache and passes "60" to Ht0.x. Directives that
         * never appear leave numeric fields at -1 and flags at false, and unknown directives are
         * ignored.
         */
        @JvmStatic
        fun parseCacheControl(rc: RC): te {
            val size = rc.size()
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
                val fieldName = rc.g(i)
                val value = rc.j(i)
                // The first Cache-Control value is kept as raw text. A second Cache-Control header
                // keeps the first text but marks it unusable.
                if (il0.n0(fieldName, "Cache-Control")) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!il0.n0(fieldName, "Pragma")) {
                        continue
                    }
                    canUseHeaderValue = false
                }

                // Each pass must advance pos past the delimiter or the closing quote; every branch
                // below does so, which guarantees the loop ends.
                var pos = 0
                while (pos < value.length) {
                    val length = value.length
                    var tokenEnd = pos
                    while (true) {
                        if (tokenEnd >= length) {
                            tokenEnd = value.length
                            break
                        }
                        // A directive name ends at '=', ',' or ';', or at the end of the value.
                        if (bl0.w0("=,;", value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    val directive = bl0.c1(value.substring(pos, tokenEnd)).toString()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        // Only '=' reaches here. Spaces and tabs after it are skipped, so
                        // "max-age= 60" yields the parameter "60".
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
                        // A quoted parameter runs up to the next '"' located by bl0.D0, and pos
                        // moves just past that quote. A following ',' is then read on the next
                        // pass as an empty directive, which matches nothing.
                        if (parameterStart < value.length && value[parameterStart] == '"') {
                            val valueStart = parameterStart + 1
                            val valueEnd = bl0.D0(value, '"', valueStart, false, 4)
                            parameter = value.substring(valueStart, valueEnd)
                            pos = valueEnd + 1
                        } else {
                            val length2 = value.length
                            pos = parameterStart
                            while (true) {
                                if (pos >= length2) {
                                    pos = value.length
                                    break
                                }
                                if (bl0.w0(",;", value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = bl0.c1(value.substring(parameterStart, pos)).toString()
                        }
                    } else {
                        // With no parameter, pos skips the delimiter itself. At the end of the
                        // value it lands one past length, which ends the loop.
                        pos = tokenEnd + 1
                        parameter = null
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) ->
                            maxAgeSeconds = Ht0.x(-1, parameter)
                        "s-maxage".equals(directive, ignoreCase = true) ->
                            sMaxAgeSeconds = Ht0.x(-1, parameter)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) ->
                            maxStaleSeconds = Ht0.x(Integer.MAX_VALUE, parameter)
                        "min-fresh".equals(directive, ignoreCase = true) ->
                            minFreshSeconds = Ht0.x(-1, parameter)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> immutable = true
                    }
                }
            }

            val headerValueResult = if (!canUseHeaderValue) null else headerValue
            return te(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform,
                immutable, headerValueResult
            )
        }

        /**
         * Error codes are checked before HTTP statuses. For example, DEVICE_BLOCKED with status
         * 401 still yields the device-blocked text.
         */
        @JvmStatic
        fun mapAuthError(error: hg): String {
            return when {
                error.a() == "DEVICE_BLOCKED" -> resolveString(R.string.account_auth_device_blocked)
                error.a() == "AUTH_ACCOUNT_DISABLED" -> resolveString(R.string.account_auth_account_disabled)
                error.a() == "AUTH_INVALID_CREDENTIALS" || error.c() == 401 ->
                    resolveString(R.string.account_auth_bad_credentials)
                error.c() == 409 -> resolveString(R.string.account_auth_email_taken)
                error.c() == 429 -> resolveString(R.string.account_auth_too_many)
                error.c() == 422 -> resolveString(R.string.account_auth_check_email_password)
                // Every status from 500 upward maps to one server-error string. Below the status
                // checks, the server's own message is used only when it is non-blank.
                error.c() >= 500 -> resolveString(R.string.account_auth_server_error)
                else -> error.b()?.takeIf { it.isNotBlank() } ?: getGenericAuthError()
            }
        }

        /**
         * Removes the last frame whose class equals className and every frame above it, so the
         * trace starts at the caller.
         */
        @JvmStatic
        fun trimStackTrace(e: RuntimeException, className: String) {
            val stackTrace = e.stackTrace
            var i = -1
            val length = stackTrace.size
            for (i2 in 0 until length) {
                if (className == stackTrace[i2].className) {
                    i = i2
                }
            }
            // Example: [PH, PH, Caller, Main] becomes [Caller, Main]. If className never appears,
            // i stays -1 and the whole trace is kept.
            e.stackTrace = Arrays.copyOfRange(stackTrace, i + 1, length)
        }

        /**
         * Clamps rather than wraps: 3_000_000_000L gives 2147483647, and -3_000_000_000L gives
         * -2147483648.
         */
        @JvmStatic
        fun saturatedToInt(long: Long): Int = long.coerceIn(-2147483648L..2147483647L).toInt()

        @JvmStatic
        fun AuthActionButton(label: String, enabled: Boolean, onClick: WA, composer: Ok, changed: Int) {
            composer.W(-542592267)
            // Each parameter owns three bits of dirty: bits 1-3 for label, 4-6 for enabled and 7-9
            // for onClick. Within a slot, 4/32/256 mark changed and 2/16/128 mark unchanged. When
            // the caller already filled a slot in changed, the comparison is skipped.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(label)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            // 0x93 selects bit 0 plus the unchanged bit of each slot. Equality with 146 (0x92)
            // means every argument was unchanged and bit 0 is clear; only then may the body be
            // skipped.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.P()
            } else {
                val colors = composer.k(tp0.b) as x7
                val shaped = OH.j0(androidx.compose.foundation.layout.a.h(HU.a, 1.0f), hd0.b(14f))
                val background = androidx.compose.foundation.a.b(if (enabled) colors.i else colors.j, shaped)
                composer.U(-420748614)
                // The click wrapper is rebuilt only when enabled or onClick changed. A label
                // change reuses it.
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
                var click = composer.K()
                if (invalid || click === Gk.a) {
                    click = xa(enabled, onClick, 0)
                    composer.e0(click)
                }
                val clickAction = click as WA
                composer.p(false)
                val buttonModifier = androidx.compose.foundation.layout.a.p(
                    tp0.b(background, clickAction, null, null, null, null, 30), 0.0f, 15f, 1
                )
                val boxPolicy = bd.e(bC.j, false)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = Oz0.N(composer, buttonModifier)
                val factory = Ck.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                rt0.a(composer, Ck.f, boxPolicy)
                rt0.a(composer, Ck.e, locals)
                val setKey = Ck.g
                if (composer.O || !areEqual(composer.K(), compositeKey)) {
                    L6.s(compositeKey, composer, compositeKey, setKey)
                }
                rt0.a(composer, Ck.d, materialized)
                No0.b(
                    label, null, if (enabled) colors.k else colors.h, QR.V(16), null, rA.l, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, (dirty and 0xe) or 0x30c00, 0, 131026
                )
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ya(label, enabled, onClick, changed, 0)
            }
        }

        /**
         * Throws Lj with the message built by yq.O around s. PH frames are trimmed so the trace
         * begins at the caller.
         */
        @JvmStatic
        fun throwUninitialized(s: String) {
            val message = yq.O("lateinit property ", s, " has not been initialized")
            val error = Lj(message, 0)
            trimStackTrace(error, PH::class.java.name)
            throw error
        }

        /**
         * defaults bit 0x10 marks masked as omitted (resolving to false), and bit 0x40 marks
         * trailing as omitted (resolving to null).
         */
        @JvmStatic
        fun AuthTextField(
            label: String,
            value: String,
            placeholder: String,
            enabled: Boolean,
            masked: Boolean,
            keyboard: TJ,
            trailing: bB?,
            onValueChange: XA,
            composer: Ok,
            changed: Int,
            defaults: Int
        ) {
            composer.W(-1841416256)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(label)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(value)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(placeholder)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
            }
            // An omitted parameter has its slot forced to a fixed value, so no comparison runs.
            // The actual default is substituted only in the non-skipped branch.
            val maskedDefault = defaults and 0x10
            var isMasked = masked
            if (maskedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(masked)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.f(keyboard)) 131072 else 65536)
            }
            val trailingDefault = defaults and 0x40
            var trailingContent = trailing
            if (trailingDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(trailing)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onValueChange)) 8388608 else 4194304)
            }
            // 0x492493 covers bit 0 and the unchanged bit of all eight slots. 4793490 (0x492492)
            // means nothing changed.
            if ((0x492493 and dirty) == 4793490 && composer.B()) {
                composer.P()
            } else {
                if (maskedDefault != 0) {
                    isMasked = false
                }
                trailingContent = if (trailingDefault != 0) null else trailingContent
                val colors = composer.k(tp0.b) as x7
                composer.U(546889326)
                // The focus flag is remembered once, with no keys, and starts false.
                var focusHolder = composer.K()
                val empty = Gk.a
                if (focusHolder === empty) {
                    focusHolder = zo.X(false, y80.o)
                    composer.e0(focusHolder)
                }
                val focusedState = focusHolder as OV
                composer.p(false)
                val base = HU.a
                val spacing = 14f
                val outer = androidx.compose.foundation.layout.a.r(base, 0.0f, 0.0f, 0.0f, spacing, 7)
                val columnPolicy = dj.a(h9.b, bC.r, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = Oz0.N(composer, outer)
                val factory = Ck.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setPolicy = Ck.f
                rt0.a(composer, setPolicy, columnPolicy)
                val setLocals = Ck.e
                rt0.a(composer, setLocals, columnLocals)
                val setKey = Ck.g
                if (composer.O || !areEqual(composer.K(), columnKey)) {
                    L6.s(columnKey, composer, columnKey, setKey)
                }
                val setModifier = Ck.d
                rt0.a(composer, setModifier, columnModifier)
                val labelColor = colors.h
                val labelSize = QR.V(12)
                val semiBold = rA.k
                No0.b(
                    label, androidx.compose.foundation.layout.a.r(base, 0.0f, 0.0f, 0.0f, 6f, 7), labelColor,
                    labelSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    (dirty and 0xe) or 0x30c30, 0, 131024
                )
                val filled = androidx.compose.foundation.layout.a.h(base, 1.0f)
                val cornerRadius = 10f
                val clipped = OH.j0(filled, hd0.b(cornerRadius))
                val background = androidx.compose.foundation.a.b(colors.d, clipped)
                // While focused, the border is 2 wide in the accent colour; otherwise it is 1 wide
                // in colors.f.
                val borderWidth = if (focusedState.value as Boolean) 2f else 1f
                val focused = focusedState.value as Boolean
                val accent = colors.i
                val borderColor = if (focused) accent else colors.f
                val boxModifier = androidx.compose.foundation.layout.a.o(
                    dy0.f(background, borderWidth, borderColor, hd0.b(cornerRadius)), spacing, 12f
                )
                val centerVertically = bC.p
                val rowPolicy = md0.b(h9.a, centerVertically, composer, 48)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = Oz0.N(composer, boxModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                rt0.a(composer, setPolicy, rowPolicy)
                rt0.a(composer, setLocals, rowLocals)
                if (composer.O || !areEqual(composer.K(), rowKey)) {
                    L6.s(rowKey, composer, rowKey, setKey)
                }
                rt0.a(composer, setModifier, rowModifier)
                val transformation: Lv0 = if (isMasked) t10() else y80.v
                val textSize = QR.V(16)
                val textColor = colors.g
                val textStyle = ep0(textColor, textSize, null, 0L, 0, 0L, 16777212)
                val cursorBrush = sj0(accent)
                val fillWidth = OW.v(base)
                composer.U(-1914935196)
                var onFocus = composer.K()
                if (onFocus === empty) {
                    onFocus = za(0, focusedState)
                    composer.e0(onFocus)
                }
                val focusAction = onFocus as XA
                composer.p(false)
                val fieldModifier = androidx.compose.ui.focus.a.c(fillWidth, focusAction)
                val decoration = qx0.r0(-1589766199, Fa(value, placeholder, colors, 0), composer)
                val trailingFlags = dirty shr 18
                // Caller slots are shifted to the callee's parameter positions. value goes from
                // bits 4-6 down to 1-3, enabled stays at 10-12, keyboard goes from 16-18 up to
                // 19-21, and onValueChange goes from 22-24 down to 4-6 via shr 18.
                Wb.a(
                    value, onValueChange, fieldModifier, enabled, false, textStyle, keyboard, null, true, 0, 0,
                    transformation, null, null, cursorBrush, decoration, composer,
                    ((dirty shr 3) and 0xe) or 0x6000000 or (trailingFlags and 0x70) or (dirty and 0x1c00) or
                        ((dirty shl 3) and 0x380000),
                    196608, 13968
                )
                composer.U(-1914925678)
                if (trailingContent != null) {
                    // shr 18 also moves trailing's own slot (bits 19-21) into bits 1-3 for its
                    // call.
                    trailingContent.g(composer, trailingFlags and 0xe)
                }
                L6.u(composer, false, true, true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Aa(
                    label, value, placeholder, enabled, isMasked, keyboard, trailingContent, onValueChange,
                    changed, defaults
                )
            }
        }

        /**
         * Example: 3_723_004 gives "01:02:03.004". Hours do not wrap at 24, so 90_000_000 gives
         * "25:00:00.000". Locale.ROOT keeps the digits ASCII.
         */
        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            val hours = durationMs / 3600000
            val minutes = (durationMs / 60000) % 60
            val seconds = (durationMs / 1000) % 60
            val millis = durationMs % 1000
            return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d",
                hours, minutes, seconds, millis)
        }

        /**
         * Multi-step sign-in screen driven by stepState. Text, fields and the action button are
         * all chosen from the step's ordinal.
         */
        @JvmStatic
        fun AuthScreen(
            catalog: com.norlemex.tv.catalog.t,
            pendingLink: String?,
            onPendingLinkHandled: WA?,
            onAuthenticated: cB,
            title: String?,
            subtitle: String?,
            onDismiss: WA?,
            composer: Ok,
            changed: Int,
            defaults: Int
        ) {
            composer.W(-533106590)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(catalog)) 4 else 2) or changed
            } else {
                changed
            }
            // defaults bits 2, 4, 0x10, 0x20 and 0x40 mark pendingLink, onPendingLinkHandled,
            // title, subtitle and onDismiss as omitted. Their slots are forced here, and the real
            // defaults are applied only if the body runs.
            val linkDefault = defaults and 2
            var link = pendingLink
            if (linkDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(pendingLink)) 32 else 16)
            }
            val handledDefault = defaults and 4
            var handled = onPendingLinkHandled
            if (handledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onPendingLinkHandled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onAuthenticated)) 2048 else 1024)
            }
            val titleDefault = defaults and 0x10
            var heading = title
            if (titleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(title)) 16384 else 8192)
            }
            val subtitleDefault = defaults and 0x20
            var caption = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(subtitle)) 131072 else 65536)
            }
            val dismissDefault = defaults and 0x40
            var dismiss = onDismiss
            if (dismissDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(onDismiss)) 1048576 else 524288)
            }
            // 0x92493 covers bit 0 and the unchanged bit of seven slots. 599186 (0x92492) means
            // every argument was unchanged.
            if ((dirty and 0x92493) == 599186 && composer.B()) {
                composer.P()
            } else {
                if (linkDefault != 0) {
                    link = null
                }
                val empty = Gk.a
                // The default handler t7(1) is remembered without keys, so recompositions reuse
                // one instance.
                if (handledDefault != 0) {
                    composer.U(275161340)
                    var noop = composer.K()
                    if (noop === empty) {
                        noop = t7(1)
                        composer.e0(noop)
                    }
                    handled = noop as WA
                    composer.p(false)
                }
                if (titleDefault != 0) {
                    heading = null
                }
                if (subtitleDefault != 0) {
                    caption = null
                }
                if (dismissDefault != 0) {
                    dismiss = null
                }
                val colors = composer.k(tp0.b) as x7
                val insets = composer.k(js.c) as `is`
                val scopeHolder = composer.K()
                val coroutineScope = (if (scopeHolder === empty) OW.h(CR.n0(composer), composer) else scopeHolder) as el
                val scope = coroutineScope.a
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.U(275185945)
                // Each text and flag state is remembered once, with no keys, so these holders keep
                // their identity. Lambdas that capture only them, such as Da below, can also be
                // remembered without keys.
                var emailHolder = composer.K()
                val policy = y80.o
                if (emailHolder === empty) {
                    emailHolder = zo.X("", policy)
                    composer.e0(emailHolder)
                }
                val emailState = emailHolder as OV
                var passwordHolder = L6.j(composer, false, 275187609)
                if (passwordHolder === empty) {
                    passwordHolder = zo.X("", policy)
                    composer.e0(passwordHolder)
                }
                val passwordState = passwordHolder as OV
                var codeHolder = L6.j(composer, false, 275189145)
                if (codeHolder === empty) {
                    codeHolder = zo.X("", policy)
                    composer.e0(codeHolder)
                }
                val codeState = codeHolder as OV
                var visibleHolder = L6.j(composer, false, 275190940)
                if (visibleHolder === empty) {
                    visibleHolder = zo.X(false, policy)
                    composer.e0(visibleHolder)
                }
                val passwordVisibleState: pk0 = visibleHolder as OV
                var loadingHolder = L6.j(composer, false, 275192572)
                if (loadingHolder === empty) {
                    loadingHolder = zo.X(false, policy)
                    composer.e0(loadingHolder)
                }
                val loadingState = loadingHolder as OV
                var errorHolder = L6.j(composer, false, 275194244)
                if (errorHolder === empty) {
                    errorHolder = zo.X(null, policy)
                    composer.e0(errorHolder)
                }
                val errorState = errorHolder as OV
                var stepHolder = L6.j(composer, false, 275198666)
                if (stepHolder === empty) {
                    stepHolder = zo.X(va.CODE_EMAIL, policy)
                    composer.e0(stepHolder)
                }
                val stepState = stepHolder as OV
                composer.p(false)
                composer.U(275200724)
                if (dismiss != null) {
                    QR.a(false, dismiss, composer, 0, 1)
                }
                composer.p(false)
                composer.U(275221449)
                val authenticatedFlags = dirty and 0x1c00
                // The link effect is rebuilt when pendingLink, onPendingLinkHandled or
                // onAuthenticated changed, or when composer.h(catalog) reports true.
                val linkChanged = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                    (authenticatedFlags == 2048) or composer.h(catalog)
                var linkEffect = composer.K()
                if (linkChanged || linkEffect === empty) {
                    linkEffect = Ga(link, handled, catalog, loadingState, onAuthenticated, errorState, null)
                    composer.e0(linkEffect)
                }
                val effect = linkEffect as bB
                composer.p(false)
                CR.F(composer, effect, link)
                val base = HU.a
                val rootModifier = Kt0.c(tp0.c(composer, androidx.compose.foundation.layout.a.c))
                val boxPolicy = bd.e(bC.g, false)
                val rootKey = composer.P
                val rootLocals = composer.m()
                val rootMaterialized = Oz0.N(composer, rootModifier)
                val factory = Ck.b
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setPolicy = Ck.f
                rt0.a(composer, setPolicy, boxPolicy)
                val setLocals = Ck.e
                rt0.a(composer, setLocals, rootLocals)
                val setKey = Ck.g
                if (composer.O || !areEqual(composer.K(), rootKey)) {
                    L6.s(rootKey, composer, rootKey, setKey)
                }
                val setModifier = Ck.d
                rt0.a(composer, setModifier, rootMaterialized)
                val scrollable = OH.S0(
                    androidx.compose.foundation.layout.a.h(
                        androidx.compose.foundation.layout.a.y(base, 0.0f, 460f, 1), 1.0f
                    ),
                    OH.N0(composer)
                )
                val horizontalPadding = insets.a
                val titleGap = 28f
                val columnModifier = androidx.compose.foundation.layout.a.o(scrollable, horizontalPadding, titleGap)
                val columnPolicy = dj.a(h9.b, bC.r, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = Oz0.N(composer, columnModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                rt0.a(composer, setPolicy, columnPolicy)
                rt0.a(composer, setLocals, columnLocals)
                if (composer.O || !areEqual(composer.K(), columnKey)) {
                    L6.s(columnKey, composer, columnKey, setKey)
                }
                rt0.a(composer, setModifier, columnMaterialized)
                composer.U(122414290)
                val sectionGap = 22f
                ld.b(
                    androidx.compose.foundation.layout.a.r(base, 0.0f, 0.0f, 0.0f, sectionGap, 7), true, 0.0f,
                    composer, 54, 4
                )
                // Ordinal 0 uses the title override or the sign-in text, ordinal 1 uses the
                // enter-code text, and any other ordinal uses the sign-in text.
                val headlineIndex = (stepState.value as va).ordinal
                val headline: String
                if (headlineIndex != 0) {
                    headline = if (headlineIndex != 1) {
                        L6.l(composer, 1112331114, R.string.account_sign_in_or_create, composer, false)
                    } else {
                        L6.l(composer, 1112325352, R.string.account_auth_enter_code, composer, false)
                    }
                } else {
                    composer.U(122439151)
                    headline = heading ?: M3.L(R.string.account_sign_in_or_create, composer)
                    composer.p(false)
                }
                val headlineColor = colors.g
                val headlineSize = QR.V(28)
                val fontFamily = Q8.b
                val semiBold = rA.k
                No0.b(
                    headline, null, headlineColor, headlineSize, null, semiBold, fontFamily, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1772544, 0, 130962
                )
                // Ordinal 1 formats the code-sent text with the email entered earlier. An ordinal
                // above 2 throws Lj(0).
                val sublineIndex = (stepState.value as va).ordinal
                val subline: String
                if (sublineIndex != 0) {
                    if (sublineIndex != 1) {
                        if (sublineIndex != 2) {
                            composer.U(1112340858)
                            composer.p(false)
                            throw Lj(0)
                        }
                        subline = L6.l(composer, 1112351535, R.string.account_auth_password_subtitle, composer, false)
                    } else {
                        composer.U(1112347477)
                        subline = M3.M(
                            R.string.account_auth_code_sent,
                            arrayOf<Any?>(bl0.c1(emailState.value as String).toString()),
                            composer
                        )
                        composer.p(false)
                    }
                } else {
                    composer.U(122874701)
                    subline = caption ?: M3.L(R.string.account_auth_code_email_subtitle, composer)
                    composer.p(false)
                }
                val sublineSize = QR.V(14)
                val sublineHeight = QR.V(21)
                val smallGap = 8f
                No0.b(
                    subline, androidx.compose.foundation.layout.a.r(base, 0.0f, smallGap, 0.0f, sectionGap, 5),
                    colors.h, sublineSize, null, null, null, 0L, null, null, sublineHeight, 0, false, 0, 0, null,
                    null, composer, 3120, 6, 130032
                )
                composer.U(1112361227)
                val step = stepState.value as va
                val codeStep = va.CODE_ENTRY
                val passwordStep = va.PASSWORD
                // The email field appears on every step except CODE_ENTRY. Its keyboard's second
                // argument is 6 on PASSWORD and 7 otherwise.
                if (step != codeStep) {
                    val fieldLabel = M3.L(R.string.account_auth_email, composer)
                    val fieldValue = emailState.value as String
                    val hint = M3.L(R.string.account_auth_email_hint, composer)
                    val enabled = !readFlag(loadingState)
                    val keyboard = TJ(6, if ((stepState.value as va) == passwordStep) 6 else 7, 115)
                    composer.U(1112377798)
                    var onChange = composer.K()
                    if (onChange === empty) {
                        onChange = za(1, emailState)
                        composer.e0(onChange)
                    }
                    val changeAction = onChange as XA
                    composer.p(false)
                    // 12582912 (0xC00000) fills onValueChange's slot, so AuthTextField skips
                    // comparing it. 80 (0x50) sets defaults 0x10 and 0x40, making masked false and
                    // trailing null.
                    AuthTextField(
                        fieldLabel, fieldValue, hint, enabled, false, keyboard, null, changeAction, composer,
                        12582912, 80
                    )
                }
                composer.p(false)
                composer.U(1112379648)
                if ((stepState.value as va) == codeStep) {
                    val fieldLabel = M3.L(R.string.account_auth_code, composer)
                    val fieldValue = codeState.value as String
                    val enabled = !readFlag(loadingState)
                    val keyboard = TJ(8, 7, 115)
                    composer.U(1112393615)
                    var onChange = composer.K()
                    if (onChange === empty) {
                        onChange = za(2, codeState)
                        composer.e0(onChange)
                    }
                    val changeAction = onChange as XA
                    composer.p(false)
                    // 12779904 (0xC30180) fills the onValueChange, keyboard and placeholder slots,
                    // since all three are fixed here.
                    AuthTextField(
                        fieldLabel, fieldValue, "000000", enabled, false, keyboard, null, changeAction, composer,
                        12779904, 80
                    )
                }
                composer.p(false)
                composer.U(1112397661)
                if ((stepState.value as va) == passwordStep) {
                    val fieldLabel = M3.L(R.string.account_password, composer)
                    val fieldValue = passwordState.value as String
                    val hint = M3.L(R.string.account_auth_password_hint, composer)
                    val enabled = !readFlag(loadingState)
                    val hidden = !(passwordVisibleState.value as Boolean)
                    val keyboard = TJ(7, 7, 115)
                    val toggle = qx0.r0(941449074, Ia(colors, passwordVisibleState, 0), composer)
                    composer.U(1112441481)
                    var onChange = composer.K()
                    if (onChange === empty) {
                        onChange = za(3, passwordState)
                        composer.e0(onChange)
                    }
                    val changeAction = onChange as XA
                    composer.p(false)
                    // 14352384 (0xDB0000) fills the onValueChange, trailing and keyboard slots.
                    // defaults is 0, so masked and trailing come from hidden and toggle.
                    AuthTextField(
                        fieldLabel, fieldValue, hint, enabled, hidden, keyboard, toggle, changeAction, composer,
                        14352384, 0
                    )
                }
                composer.p(false)
                val errorText = errorState.value as String?
                composer.U(1112443393)
                if (errorText != null) {
                    val errorSize = QR.V(13)
                    val errorHeight = QR.V(19)
                    No0.b(
                        errorText, androidx.compose.foundation.layout.a.r(base, 0.0f, 12f, 0.0f, 0.0f, 13),
                        colors.n, errorSize, null, null, null, 0L, null, null, errorHeight, 0, false, 0, 0, null,
                        null, composer, 3120, 6, 130032
                    )
                }
                composer.p(false)
                CR.L(composer, androidx.compose.foundation.layout.a.j(base, sectionGap))
                // The button depends on ordinal 0, 1 or 2. A va constant with a higher ordinal
                // throws Lj(0) here, in the subtitle and in the alternate-link text, so each of
                // those needs a branch for it.
                when ((stepState.value as va).ordinal) {
                    0 -> {
                        composer.U(1112455410)
                        val groupKey: Int
                        val labelRes: Int
                        if (readFlag(loadingState)) {
                            groupKey = 1112456805
                            labelRes = R.string.account_auth_sending
                        } else {
                            groupKey = 1112458439
                            labelRes = R.string.account_auth_send_code
                        }
                        val buttonLabel = L6.l(composer, groupKey, labelRes, composer, false)
                        val enabled = !(loadingState.value as Boolean)
                        composer.U(1112462118)
                        // Ba is rebuilt only when scope or catalog changes. The states it captures
                        // never change identity.
                        val invalid = composer.h(scope) or composer.h(catalog)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = Ba(scope, loadingState, emailState, errorState, catalog, codeState, stepState)
                            composer.e0(onClick)
                        }
                        val clickAction = onClick as WA
                        composer.p(false)
                        AuthActionButton(buttonLabel, enabled, clickAction, composer, 0)
                        composer.p(false)
                    }
                    1 -> {
                        composer.U(1112464687)
                        val buttonLabel = if (readFlag(loadingState)) {
                            L6.l(composer, 1112466088, R.string.account_auth_signing_in, composer, false)
                        } else {
                            L6.l(composer, 1112467808, R.string.account_sign_in, composer, false)
                        }
                        val enabled = !(loadingState.value as Boolean)
                        composer.U(1112471271)
                        // Ordinal 1 gives Ca the code and email states, while ordinal 2 gives it
                        // the email and password states. A changed onAuthenticated also forces a
                        // rebuild.
                        val invalid = composer.h(scope) or (authenticatedFlags == 2048) or composer.h(catalog)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = Ca(scope, loadingState, codeState, errorState, catalog, emailState, onAuthenticated)
                            composer.e0(onClick)
                        }
                        val clickAction = onClick as WA
                        composer.p(false)
                        AuthActionButton(buttonLabel, enabled, clickAction, composer, 0)
                        composer.p(false)
                    }
                    2 -> {
                        composer.U(1112473804)
                        val buttonLabel = if (readFlag(loadingState)) {
                            L6.l(composer, 1112475208, R.string.account_auth_signing_in, composer, false)
                        } else {
                            L6.l(composer, 1112476928, R.string.account_sign_in, composer, false)
                        }
                        val enabled = !(loadingState.value as Boolean)
                        composer.U(1112480388)
                        val invalid = composer.h(scope) or composer.h(catalog) or (authenticatedFlags == 2048)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            onClick = Ca(scope, loadingState, emailState, passwordState, errorState, catalog, onAuthenticated)
                            composer.e0(onClick)
                        }
                        val clickAction = onClick as WA
                        composer.p(false)
                        AuthActionButton(buttonLabel, enabled, clickAction, composer, 0)
                        composer.p(false)
                    }
                    else -> {
                        composer.U(1112454350)
                        composer.p(false)
                        throw Lj(0)
                    }
                }
                val alternate: String = when ((stepState.value as va).ordinal) {
                    0 -> L6.l(composer, 1112486986, R.string.account_auth_use_password, composer, false)
                    1 -> L6.l(composer, 1112489993, R.string.account_auth_other_email, composer, false)
                    2 -> L6.l(composer, 1112492902, R.string.account_auth_use_code, composer, false)
                    else -> {
                        composer.U(1112485418)
                        composer.p(false)
                        throw Lj(0)
                    }
                }
                val alternateSize = QR.V(14)
                val alternateModifier = OH.j0(
                    androidx.compose.foundation.layout.a.r(base, 0.0f, 16f, 0.0f, 0.0f, 13), hd0.b(smallGap)
                )
                composer.U(1112504479)
                var onAlternate = composer.K()
                if (onAlternate === empty) {
                    onAlternate = Da(0, errorState, stepState)
                    composer.e0(onAlternate)
                }
                val alternateAction = onAlternate as WA
                composer.p(false)
                val clickable = tp0.b(alternateModifier, alternateAction, null, null, null, null, 30)
                val linkPadding = 6f
                No0.b(
                    alternate, androidx.compose.foundation.layout.a.p(clickable, 0.0f, linkPadding, 1), colors.i,
                    alternateSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    199680, 0, 131024
                )
                composer.U(1112512920)
                if (dismiss != null) {
                    val notNow = M3.L(R.string.account_not_now, composer)
                    val notNowSize = QR.V(14)
                    No0.b(
                        notNow,
                        androidx.compose.foundation.layout.a.p(
                            tp0.b(
                                OH.j0(
                                    androidx.compose.foundation.layout.a.r(base, 0.0f, 4f, 0.0f, 0.0f, 13),
                                    hd0.b(smallGap)
                                ),
                                dismiss, null, null, null, null, 30
                            ),
                            0.0f, linkPadding, 1
                        ),
                        colors.h, notNowSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131024
                    )
                }
                composer.p(false)
                // The unlimited-access block and the subscribe button appear only when onDismiss
                // is null.
                if (dismiss != null) {
                    composer.p(false)
                } else {
                    val unlimitedTitle = M3.L(R.string.account_auth_unlimited_title, composer)
                    val unlimitedTitleSize = QR.V(15)
                    No0.b(
                        unlimitedTitle, androidx.compose.foundation.layout.a.r(base, 0.0f, titleGap, 0.0f, 0.0f, 13),
                        colors.g, unlimitedTitleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199728, 0, 131024
                    )
                    val unlimitedText = M3.L(R.string.account_auth_unlimited_text, composer)
                    val unlimitedTextSize = QR.V(13)
                    val unlimitedTextHeight = QR.V(19)
                    No0.b(
                        unlimitedText, androidx.compose.foundation.layout.a.r(base, 0.0f, 4f, 0.0f, 12f, 5),
                        colors.h, unlimitedTextSize, null, null, null, 0L, null, null, unlimitedTextHeight, 0, false,
                        0, 0, null, null, composer, 3120, 6, 130032
                    )
                    val subscribeLabel = M3.L(R.string.account_auth_subscribe_site, composer)
                    composer.U(1112554518)
                    val contextChanged = composer.h(context)
                    var onSubscribe = composer.K()
                    if (contextChanged || onSubscribe === empty) {
                        onSubscribe = Ea(context, 0)
                        composer.e0(onSubscribe)
                    }
                    val subscribeAction = onSubscribe as WA
                    composer.p(false)
                    // 48 (0x30) fills the enabled slot, because true is a constant.
                    AuthActionButton(subscribeLabel, true, subscribeAction, composer, 48)
                    composer.p(false)
                }
                composer.p(true)
                composer.p(true)
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = wa(catalog, link, handled, onAuthenticated, heading, caption, dismiss, changed, defaults)
            }
        }

        /**
         * A dI copies elements a[b until f] directly. Any other collection must hold only non-null
         * Numbers, or the cast throws.
         */
        @JvmStatic
        fun collectionToIntArray(collection: Collection<*>): IntArray {
            if (collection is dI) {
                val start = collection.b
                val end = collection.f
                return Arrays.copyOfRange(collection.a, start, end)
            }
            val boxed = collection.toTypedArray()
            val length = boxed.size
            val result = IntArray(length)
            for (index in 0 until length) {
                result[index] = (boxed[index] as Number).toInt()
            }
            return result
        }

        @JvmStatic
        fun readFlag(state: OV): Boolean {
            return state.value as Boolean
        }

        /**
         * Replays path nodes onto target, which must be a V4. Current point, last control point
         * and subpath start are tracked in absolute coordinates, so that relative, smooth and arc
         * commands resolve correctly.
         */
        @JvmStatic
        fun applyPathNodes(nodes: List<*>, target: DrawPath) {
            val path = target as V4
            // The fill type is read before rewind and reapplied through g afterwards, so clearing
            // the contours keeps even-odd filling.
            val fillType = if (path.a.fillType == Path.FillType.EVEN_ODD) 1 else 0
            val androidPath = path.a
            androidPath.rewind()
            path.g(fillType)
            // previous starts as the first node itself, or y10.c for an empty list. A smooth curve
            // at index 0 therefore checks its own flags.
            var previous: Q10 = if (nodes.isEmpty()) {
                y10.c
            } else {
                nodes[0] as Q10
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
                val node = nodes[index] as Q10
                when (node) {
                    is y10 -> {
                        // A close returns the current point to the subpath start. ctrl is reset to
                        // that point, so a following smooth curve reflects to zero.
                        path.a()
                        currentX = segmentStartX
                        ctrlX = currentX
                        currentY = segmentStartY
                        ctrlY = currentY
                    }
                    is K10 -> {
                        // Each move begins a new subpath, whose start is where a later close
                        // returns to.
                        val dx = node.c
                        currentX += dx
                        val dy = node.d
                        currentY += dy
                        androidPath.rMoveTo(dx, dy)
                        segmentStartX = currentX
                        segmentStartY = currentY
                    }
                    is C10 -> {
                        currentX = node.c
                        currentY = node.d
                        path.d(currentX, currentY)
                        segmentStartY = currentY
                        segmentStartX = currentX
                    }
                    is J10 -> {
                        val dx = node.c
                        val dy = node.d
                        androidPath.rLineTo(dx, dy)
                        currentX += node.c
                        currentY += dy
                    }
                    is B10 -> {
                        val x = node.c
                        currentY = node.d
                        path.c(x, currentY)
                        currentX = node.c
                    }
                    is I10 -> {
                        androidPath.rLineTo(node.c, 0.0f)
                        currentX += node.c
                    }
                    is A10 -> {
                        path.c(node.c, currentY)
                        currentX = node.c
                    }
                    is O10 -> {
                        androidPath.rLineTo(0.0f, node.c)
                        currentY += node.c
                    }
                    is P10 -> {
                        path.c(currentX, node.c)
                        currentY = node.c
                    }
                    is H10 -> {
                        // ctrl keeps the second control point in absolute coordinates. It is
                        // computed from the offsets before the current point advances.
                        path.a.rCubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
                        ctrlX = node.e + currentX
                        ctrlY = node.f + currentY
                        currentX += node.g
                        currentY += node.h
                    }
                    is z10 -> {
                        path.a.cubicTo(node.c, node.d, node.e, node.f, node.g, node.h)
                        ctrlX = node.e
                        ctrlY = node.f
                        currentX = node.g
                        currentY = node.h
                    }
                    is M10 -> {
                        val reflectX: Float
                        val reflectY: Float
                        // The reflected first control is current - ctrl, expressed as an offset
                        // for rCubicTo. Example: current (10,10) and ctrl (8,6) give (2,4). It is
                        // zero when the previous node lacks flag a.
                        if (previous.a) {
                            reflectX = currentX - ctrlX
                            reflectY = currentY - ctrlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        path.a.rCubicTo(reflectX, reflectY, node.c, node.d, node.e, node.f)
                        ctrlX = node.c + currentX
                        ctrlY = node.d + currentY
                        currentX += node.e
                        currentY += node.f
                    }
                    is E10 -> {
                        // currentX and currentY briefly hold the reflected control point 2·current
                        // - ctrl, then are overwritten with the endpoint. Without flag a, the
                        // first control equals the current point.
                        if (previous.a) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        path.a.cubicTo(currentX, currentY, node.c, node.d, node.e, node.f)
                        ctrlX = node.c
                        ctrlY = node.d
                        currentX = node.e
                        currentY = node.f
                    }
                    is L10 -> {
                        val dx1 = node.c
                        val dy1 = node.d
                        val dx2 = node.e
                        val dy2 = node.f
                        androidPath.rQuadTo(dx1, dy1, dx2, dy2)
                        ctrlX = node.c + currentX
                        ctrlY = dy1 + currentY
                        currentX += dx2
                        currentY += dy2
                    }
                    is D10 -> {
                        val x1 = node.c
                        currentY = node.d
                        currentX = node.e
                        val y2 = node.f
                        androidPath.quadTo(x1, currentY, currentX, y2)
                        ctrlX = node.c
                        ctrlY = currentY
                        currentY = y2
                    }
                    is N10 -> {
                        val reflectX: Float
                        val reflectY: Float
                        // Quadratic smoothing checks flag b rather than a. ctrl then stores the
                        // reflected control in absolute coordinates for the next smooth quad.
                        if (previous.b) {
                            reflectX = currentX - ctrlX
                            reflectY = currentY - ctrlY
                        } else {
                            reflectX = 0.0f
                            reflectY = 0.0f
                        }
                        val dx = node.c
                        val dy = node.d
                        androidPath.rQuadTo(reflectX, reflectY, dx, dy)
                        ctrlX = reflectX + currentX
                        ctrlY = reflectY + currentY
                        currentX += node.c
                        currentY += dy
                    }
                    is F10 -> {
                        if (previous.b) {
                            val two = 2f
                            currentX = currentX * two - ctrlX
                            currentY = two * currentY - ctrlY
                        }
                        val x2 = node.c
                        val y2 = node.d
                        androidPath.quadTo(currentX, currentY, x2, y2)
                        val endX = node.c
                        ctrlX = currentX
                        currentX = endX
                        ctrlY = currentY
                        currentY = y2
                    }
                    is G10 -> {
                        // A relative arc adds its end offset to the current point. After either
                        // arc kind, ctrl equals the endpoint, so a following smooth curve reflects
                        // to zero.
                        val endX = node.h + currentX
                        val endY = node.i + currentY
                        arcTo(
                            path, currentX.toDouble(), currentY.toDouble(), endX.toDouble(), endY.toDouble(),
                            node.c.toDouble(), node.d.toDouble(), node.e.toDouble(), node.f, node.g
                        )
                        currentY = endY
                        ctrlY = currentY
                        currentX = endX
                        ctrlX = currentX
                    }
                    is x10 -> {
                        val endX = node.h.toDouble()
                        val endY = node.i
                        arcTo(
                            path, currentX.toDouble(), currentY.toDouble(), endX, endY.toDouble(),
                            node.c.toDouble(), node.d.toDouble(), node.e.toDouble(), node.f, node.g
                        )
                        currentX = node.h
                        ctrlX = currentX
                        currentY = endY
                        ctrlY = currentY
                    }
                }
                index++
                previous = node
            }
        }

        @JvmStatic
        fun writeFlag(state: OV, flag: Boolean) {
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
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            // Scales by 10 and rounds half up. Example: 1.26 gives 12.6, which rounds to 13,
            // producing "1.3"; 2.0 gives "2.0".
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        @JvmStatic
        fun createInactive(): eW {
            return eW(false)
        }

        /**
         * Accepts an optional leading '-' followed by characters accepted by IO.a. Empty text, a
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
                if (start != text.length) {
                    var index = start + 1
                    val first = text[start]
                    // Characters at or above U+0080 are rejected without a table lookup. Only
                    // lookup values 0 through 9 are accepted.
                    val firstDigit: Byte = if (first < '\u0080') IO.a[first.code] else -1
                    if (firstDigit >= 0 && firstDigit < 10) {
                        // Accumulate negatively so Long.MIN_VALUE stays representable
                        var accumulator = -firstDigit.toLong()
                        val radix = 10L
                        val limit = Long.MIN_VALUE / radix
                        while (true) {
                            if (index >= text.length) {
                                // At the end of the text, a negative number keeps the accumulator
                                // and a positive one negates it. Long.MIN_VALUE has no positive
                                // counterpart, so it leaves null.
                                if (start != 0) {
                                    parsed = accumulator
                                } else if (accumulator != Long.MIN_VALUE) {
                                    parsed = -accumulator
                                }
                                break
                            }
                            val ch = text[index]
                            index++
                            val digit: Byte = if (ch < '\u0080') IO.a[ch.code] else -1
                            // Below limit, multiplying by 10 would pass Long.MIN_VALUE, so parsing
                            // stops with null.
                            if (digit < 0 || digit >= 10 || accumulator < limit) {
                                break
                            }
                            val shifted = accumulator * radix
                            val digitValue = digit.toLong()
                            // Subtracting this digit would go below Long.MIN_VALUE.
                            if (shifted < digitValue + Long.MIN_VALUE) {
                                break
                            }
                            accumulator = shifted - digitValue
                        }
                    }
                }
            }
            // A value outside the Int range gives null rather than being truncated.
            return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // first takes the high 32 bits and second the low 32. The mask stops a negative second
            // from filling the high bits. Example: (1f, 2f) gives 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun newAndroidPath(): V4 {
            return V4(Path())
        }

        /**
         * start takes the high 32 bits and end the low 32; both must be non-negative. start > end
         * is not rejected. Example: (3, 7) gives 0x0000000300000007.
         */
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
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
            // Any non-zero marker means a value follows. This must read the same marker that
            // writeNullableParcelable writes, at the same position.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * Writes 1 followed by the value, or 0 alone for null, with flags 0.
         */
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun handleAuthResult(onAuthenticated: cB, errorState: OV, result: jg, email: String) {
            if (result is gg) {
                val wire: TokenPairWire? = result.a()
                if (wire == null) {
                    errorState.value = getGenericAuthError()
                } else {
                    onAuthenticated.e(wire, email, null)
                }
            } else if (result is hg) {
                errorState.value = getAuthErrorMessage(result)
            } else {
                // A result that is none of gg, hg or ig.INSTANCE throws Lj(0) instead of leaving
                // the error text unchanged.
                if (!areEqual(result, ig.INSTANCE)) {
                    throw Lj(0)
                }
                errorState.value = getOfflineAuthMessage()
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            return if (first == null) second == null else first.equals(second)
        }

        /**
         * No values gives Collections.emptyList(); otherwise a dI spans [0, values.size).
         */
        @JvmStatic
        fun intListOf(vararg values: Int): List<*> {
            if (values.isEmpty()) {
                return Collections.emptyList<Any>()
            }
            return dI(0, values.size, values)
        }

        /**
         * PH frames are trimmed so the trace starts at the caller. checkNotNullPlain below throws
         * without trimming.
         */
        @JvmStatic
        fun ensureNotNull(value: Any?) {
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
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            OH.d0(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        /**
         * When cause is null, a failure from close propagates. When cause is set, a close failure
         * is handed to Uc.k together with cause and nothing more is thrown here.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        Uc.k(cause, closeError)
                    }
                }
            }
        }

        @JvmStatic
        fun coerceRange(length: Int, range: Long): Long {
            val start = (range shr 32).toInt()
            val clampedStart = Vz0.t(start, 0, length)
            val end = (0xffffffffL and range).toInt()
            val clampedEnd = Vz0.t(end, 0, length)
            // Each half is passed through Vz0.t with bounds 0 and length. If neither half changes,
            // the same Long is returned without repacking.
            if (clampedStart == start && clampedEnd == end) {
                return range
            }
            return packRange(clampedStart, clampedEnd)
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        /**
         * Clamps value to [min, 1073741823], and min above that upper bound throws. Example: (5,
         * 10) gives 10, and (2_000_000_000, 0) gives 1073741823.
         */
        @JvmStatic
        fun setDefaultSize(value: Int, min: Int): Int {
            if (!(min <= 1073741823)) {
                throw IllegalArgumentException(
                    Uc.E("min (%s) must be less than or equal to max (%s)", min, 1073741823)
                )
            }
            return Math.min(Math.max(value, min), 1073741823)
        }

        /**
         * Includes all four edges, unlike the rectangle branch of isPointInShape, which excludes
         * the right and bottom edges.
         */
        @JvmStatic
        fun containsPoint(rect: G90, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }
    }
}
