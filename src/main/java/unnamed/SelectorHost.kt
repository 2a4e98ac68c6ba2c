/*
 * Drives four edge effects (top, bottom, left, right) from scroll and fling input. applyToScroll
 * first lets a stretched edge consume the delta, passes the rest to ScrollLogic.performScroll,
 * then pulls edges with the leftover. applyToFling does the same with velocities, absorbing them
 * into the effects before and after performFling. lastSize, set through updateSize, gates both
 * paths: while it is empty, input goes straight to the scroll or fling. Every visible change is
 * signalled through invalidateOverscroll writing to stateFlag.
 */
package unnamed

import android.content.Context
import android.os.Build

import androidx.compose.ui.input.pointer.SuspendPointerInputElement

class SelectorHost(
    context: Context,
    config: OverscrollConfig
) : OverscrollHandler {

    /**
     * The plain effect properties may be null, so reads check them first; the obtain methods are
     * used wherever an effect must be driven, without a null check.
     */
    val effects = EdgeEffectSet(context, ColorUtils.toArgb(config.glowColor))
    val modifier: UiModifier

    var job: PendingTask? = null
    /**
     * Packed size written by updateSize; 0L until the first call.
     */
    var lastSize: Long = 0L
    /**
     * When null, displacement falls back to the centre of lastSize.
     */
    var position: DownloadEvent? = null

    /**
     * Starts false and is cleared by each applyToFling that gets past its size check.
     */
    var hasReset = false
    /**
     * invalidateOverscroll writes the same Unit here each time, so the signal relies on the
     * Policies.neverEqual policy given at creation.
     */
    val stateFlag: MutableValue = StateFactory.create(Unit, Policies.neverEqual)

    val sizeFlag: Boolean = true

    init {
        // Drawing differs between the stretch effect (API 31+) and the older glow
        modifier = ModifierUtils.then(
            SuspendPointerInputElement(Unit, null, PointerTrackingBlock(this, null), 6),
            if (Build.VERSION.SDK_INT >= 31) OverscrollDrawElement(this, effects)
            else OverscrollDrawElement(this, effects, config)
        )
    }

    override fun effectModifier(): UiModifier = modifier

    /**
     * Checks only the four primary effects for a non-zero distance. Below API 31 the distance is
     * taken as 0, so the method returns false there.
     */
    override fun isInProgress(): Boolean {
        val effects = this.effects
        val api = EdgeEffectApi31.INSTANCE
        val top = effects.topEffect
        if (top != null && (if (Build.VERSION.SDK_INT >= 31) api.distance(top) else 0.0f) != 0.0f) {
            return true
        }
        val bottom = effects.bottomEffect
        if (bottom != null && (if (Build.VERSION.SDK_INT >= 31) api.distance(bottom) else 0.0f) != 0.0f) {
            return true
        }
        val left = effects.leftEffect
        if (left != null && (if (Build.VERSION.SDK_INT >= 31) api.distance(left) else 0.0f) != 0.0f) {
            return true
        }
        val right = effects.rightEffect
        return right != null && (if (Build.VERSION.SDK_INT >= 31) api.distance(right) else 0.0f) != 0.0f
    }

    /**
     * Runs in three stages. Stretched edges absorb the matching velocity component, and
     * performFling gets the rest. The difference between what was passed and what performFling
     * returns is then absorbed into the edges, and the effects are released.
     */
    override suspend fun applyToFling(
        velocity: Long,
        performFling: suspend (Long) -> FlingVelocity
    ) {
        // With no usable size the whole velocity goes to performFling and the effects are left
        // untouched.
        if (Dimensions.isEmpty(lastSize)) {
            performFling(velocity)
            return
        }
        val effects = this.effects
        val consumedX: Float
        // A positive x velocity while the left edge is stretched is absorbed there and counted as
        // fully consumed, so the fling gets no horizontal velocity. Example: x 850.6 absorbs 851
        // and consumedX is 850.6.
        if (FlingVelocity.x(velocity) > 0.0f && EdgeEffectSet.isStretched(effects.leftEffect)) {
            val effect = effects.obtainLeftEffect()
            val amount = MathUtils.roundToInt(FlingVelocity.x(velocity))
            // Below API 31 only a finished effect absorbs, but consumedX is the full x on every
            // API level.
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
            consumedX = FlingVelocity.x(velocity)
        } else if (FlingVelocity.x(velocity) < 0.0f && EdgeEffectSet.isStretched(effects.rightEffect)) {
            val effect = effects.obtainRightEffect()
            val amount = -MathUtils.roundToInt(FlingVelocity.x(velocity))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
            consumedX = FlingVelocity.x(velocity)
        } else {
            consumedX = 0.0f
        }
        val consumedY: Float
        // Same rules vertically: positive y goes to a stretched top edge and negative y to a
        // stretched bottom edge.
        if (FlingVelocity.y(velocity) > 0.0f && EdgeEffectSet.isStretched(effects.topEffect)) {
            val effect = effects.obtainTopEffect()
            val amount = MathUtils.roundToInt(FlingVelocity.y(velocity))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
            consumedY = FlingVelocity.y(velocity)
        } else if (FlingVelocity.y(velocity) < 0.0f && EdgeEffectSet.isStretched(effects.bottomEffect)) {
            val effect = effects.obtainBottomEffect()
            val amount = -MathUtils.roundToInt(FlingVelocity.y(velocity))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
            consumedY = FlingVelocity.y(velocity)
        } else {
            consumedY = 0.0f
        }
        val consumed = Velocities.of(consumedX, consumedY)
        if (consumed != 0L) {
            invalidateOverscroll()
        }
        // Example: velocity (0, 1200) with the top stretched consumes all of y, so performFling
        // receives (0, 0).
        val remaining = FlingVelocity.minus(velocity, consumed)
        val result = performFling(remaining)

        // Absorb what the fling left over into the edge effects
        val leftover = FlingVelocity.minus(remaining, result.packedValue)
        hasReset = false
        // Unlike the first stage, the leftover is absorbed whether or not the edge is stretched,
        // and the sign alone picks the edge.
        if (FlingVelocity.x(leftover) > 0.0f) {
            val effect = effects.obtainLeftEffect()
            val amount = MathUtils.roundToInt(FlingVelocity.x(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (FlingVelocity.x(leftover) < 0.0f) {
            val effect = effects.obtainRightEffect()
            val amount = -MathUtils.roundToInt(FlingVelocity.x(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        if (FlingVelocity.y(leftover) > 0.0f) {
            val effect = effects.obtainTopEffect()
            val amount = MathUtils.roundToInt(FlingVelocity.y(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        } else if (FlingVelocity.y(leftover) < 0.0f) {
            val effect = effects.obtainBottomEffect()
            val amount = -MathUtils.roundToInt(FlingVelocity.y(leftover))
            if (Build.VERSION.SDK_INT >= 31) {
                effect.onAbsorb(amount)
            } else if (effect.isFinished) {
                effect.onAbsorb(amount)
            }
        }
        if (leftover != 0L) {
            invalidateOverscroll()
        }
        // Reached on every fling that passes the size check, even when nothing was absorbed.
        releaseEffects()
    }

    /**
     * Returns what the stretched edges consumed plus what the scroll logic consumed; the leftover
     * used for post-scroll pulls is not included. performScroll.target is cast to ScrollLogic.
     */
    override fun applyToScroll(delta: Long, source: Int, performScroll: ScrollCallback): Long {
        // Without a usable size the delta goes straight to the scroll logic, and its result is
        // returned unchanged.
        if (Dimensions.isEmpty(lastSize)) {
            val logic = performScroll.target as ScrollLogic
            val scrolled = ScrollLogic.performScroll(logic, logic.scope, delta, logic.source)
            return DownloadEvent(scrolled).packedValue
        }

        val effects = this.effects
        // Each stretched edge gets one zero-delta pull, on the first scroll after construction or
        // after a fling cleared hasReset.
        if (!hasReset) {
            if (EdgeEffectSet.isStretched(effects.leftEffect)) pullLeft(0L)
            if (EdgeEffectSet.isStretched(effects.rightEffect)) pullRight(0L)
            if (EdgeEffectSet.isStretched(effects.topEffect)) pullTop(0L)
            if (EdgeEffectSet.isStretched(effects.bottomEffect)) pullBottom(0L)
            hasReset = true
        }

        var consumedY = 0f
        // At most one of top and bottom is pulled, and it takes the delta before any scrolling. If
        // the pull leaves it unstretched, it is released.
        if (DownloadEvent.y(delta) != 0.0f) {
            if (EdgeEffectSet.isStretched(effects.topEffect)) {
                consumedY = pullTop(delta)
                if (!EdgeEffectSet.isStretched(effects.topEffect)) effects.obtainTopEffect().onRelease()
            } else if (EdgeEffectSet.isStretched(effects.bottomEffect)) {
                consumedY = pullBottom(delta)
                if (!EdgeEffectSet.isStretched(effects.bottomEffect)) effects.obtainBottomEffect().onRelease()
            }
        }

        var consumedX = 0f
        // Same for x, after y; an axis with no stretched edge consumes 0.
        if (DownloadEvent.x(delta) != 0.0f) {
            if (EdgeEffectSet.isStretched(effects.leftEffect)) {
                consumedX = pullLeft(delta)
                if (!EdgeEffectSet.isStretched(effects.leftEffect)) effects.obtainLeftEffect().onRelease()
            } else if (EdgeEffectSet.isStretched(effects.rightEffect)) {
                consumedX = pullRight(delta)
                if (!EdgeEffectSet.isStretched(effects.rightEffect)) effects.obtainRightEffect().onRelease()
            }
        }

        val consumed = Geometry.offset(consumedX, consumedY)
        if (!DownloadEvent.isEqual(consumed, 0L)) {
            invalidateOverscroll()
        }

        // Example: delta (0, -30), with the top stretched and pullTop returning -30, leaves (0, 0)
        // for the scroll logic.
        val afterOverscroll = DownloadEvent.minus(delta, consumed)
        val logic = performScroll.target as ScrollLogic
        val scrolled = ScrollLogic.performScroll(logic, logic.scope, afterOverscroll, logic.source)
        val consumedByScroll = DownloadEvent(scrolled).packedValue
        val remaining = DownloadEvent.minus(afterOverscroll, consumedByScroll)

        // Pull the edges with whatever the scroll left over
        var pulled = false
        // Edges are pulled only when source is 1, and only on an axis whose leftover is beyond
        // ±0.5. For example, x 0.4 is ignored, while 3.0 pulls the left edge.
        if (source == 1) {
            var pulledX = false
            if (DownloadEvent.x(remaining) > 0.5f) {
                pullLeft(remaining)
                pulledX = true
            } else if (DownloadEvent.x(remaining) < -0.5f) {
                pullRight(remaining)
                pulledX = true
            }
            var pulledY = false
            if (DownloadEvent.y(remaining) > 0.5f) {
                pullTop(remaining)
                pulledY = true
            } else if (DownloadEvent.y(remaining) < -0.5f) {
                pullBottom(remaining)
                pulledY = true
            }
            pulled = pulledX || pulledY
        }

        // Scrolling back against a showing effect releases it
        var changed = false
        // Only a negative x, the opposite of the positive x that pulls the left edge, can release
        // it.
        if (EdgeEffectSet.isAnimating(effects.leftEffect) && DownloadEvent.x(delta) < 0.0f) {
            val effect = effects.obtainLeftEffect()
            val dragX = DownloadEvent.x(delta)
            // A ThresholdEdgeEffect adds each delta to a running total and releases only once its
            // absolute value passes releaseThreshold; other effects release at once. Example:
            // threshold 10 with deltas -4, -4 and -4 releases on the third, at -12.
            if (effect is ThresholdEdgeEffect) {
                effect.accumulatedDelta += dragX
                if (Math.abs(effect.accumulatedDelta) > effect.releaseThreshold) effect.onRelease()
            } else {
                effect.onRelease()
            }
            // changed records that an effect stopped animating.
            changed = !EdgeEffectSet.isAnimating(effects.leftEffect)
        }

        // Right releases on positive x, top on negative y and bottom on positive y, and changed
        // accumulates across all four.
        if (EdgeEffectSet.isAnimating(effects.rightEffect) && DownloadEvent.x(delta) > 0.0f) {
            val effect = effects.obtainRightEffect()
            val dragX = DownloadEvent.x(delta)
            if (effect is ThresholdEdgeEffect) {
                effect.accumulatedDelta += dragX
                if (Math.abs(effect.accumulatedDelta) > effect.releaseThreshold) effect.onRelease()
            } else {
                effect.onRelease()
            }
            changed = changed || !EdgeEffectSet.isAnimating(effects.rightEffect)
        }

        if (EdgeEffectSet.isAnimating(effects.topEffect) && DownloadEvent.y(delta) < 0.0f) {
            val effect = effects.obtainTopEffect()
            val dragY = DownloadEvent.y(delta)
            if (effect is ThresholdEdgeEffect) {
                effect.accumulatedDelta += dragY
                if (Math.abs(effect.accumulatedDelta) > effect.releaseThreshold) effect.onRelease()
            } else {
                effect.onRelease()
            }
            changed = changed || !EdgeEffectSet.isAnimating(effects.topEffect)
        }

        if (EdgeEffectSet.isAnimating(effects.bottomEffect) && DownloadEvent.y(delta) > 0.0f) {
            val effect = effects.obtainBottomEffect()
            val dragY = DownloadEvent.y(delta)
            if (effect is ThresholdEdgeEffect) {
                effect.accumulatedDelta += dragY
                if (Math.abs(effect.accumulatedDelta) > effect.releaseThreshold) effect.onRelease()
            } else {
                effect.onRelease()
            }
            changed = changed || !EdgeEffectSet.isAnimating(effects.bottomEffect)
        }

        if (changed || pulled) {
            invalidateOverscroll()
        }
        return DownloadEvent.plus(consumed, consumedByScroll)
    }

    /**
     * Gives the reference point as fractions of lastSize, taken from position if set and otherwise
     * from the centre. Example: size 200x100 with no position gives (0.5, 0.5); position (50, 75)
     * gives (0.25, 0.75).
     */
    fun displacement(): Long {
        val p = position
        val offset = if (p != null) p.packedValue else SizeUtils.center(lastSize)
        return Geometry.offset(DownloadEvent.x(offset) / Dimensions.width(lastSize),
                   DownloadEvent.y(offset) / Dimensions.height(lastSize))
    }

    fun invalidateOverscroll() {
        if (sizeFlag) stateFlag.setValue(Unit)
    }

    /**
     * Both checks are taken before lastSize is overwritten; wasEmpty compares against the initial
     * 0L.
     */
    fun updateSize(size: Long) {
        val wasEmpty = Dimensions.isEqual(lastSize, 0L)
        val unchanged = Dimensions.isEqual(size, lastSize)
        lastSize = size
        // The size is rounded to ints: 300.4 x 120.6 becomes 300 and 121.
        if (!unchanged) {
            val bounds = Builders.intSize(
                MathUtils.roundToInt(Dimensions.width(size)), MathUtils.roundToInt(Dimensions.height(size))
            )
            val effects = this.effects
            effects.size = bounds
            // Top and bottom effects and their secondaries take the packed halves high then low,
            // while left and right take them swapped.
            effects.topEffect?.setSize((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt())
            effects.bottomEffect?.setSize((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt())
            effects.leftEffect?.setSize((bounds and 0xffffffffL).toInt(), (bounds shr 32).toInt())
            effects.rightEffect?.setSize((bounds and 0xffffffffL).toInt(), (bounds shr 32).toInt())
            effects.topSecondaryEffect?.setSize((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt())
            effects.bottomSecondaryEffect?.setSize((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt())
            effects.leftSecondaryEffect?.setSize((bounds and 0xffffffffL).toInt(), (bounds shr 32).toInt())
            effects.rightSecondaryEffect?.setSize((bounds and 0xffffffffL).toInt(), (bounds shr 32).toInt())
        }
        // The first sizing from 0L and a repeat of the same size neither signal nor release.
        if (!wasEmpty && !unchanged) {
            invalidateOverscroll()
            releaseEffects()
        }
    }

    /**
     * Pulls by the x delta as a fraction of the width, at a point of 1 minus the vertical
     * displacement. Below API 31 pull is not reassigned, so the result equals x: width 200 and x
     * 20 give pull 0.1 and return 20. On API 31+ pull becomes pullDistance's return value, and the
     * full x is returned while the effect still has distance.
     */
    fun pullLeft(l: Long): Float {
        val displacementY = DownloadEvent.y(displacement())
        var pull = DownloadEvent.x(l) / Dimensions.width(lastSize)
        val effect = effects.obtainLeftEffect()
        val pullPoint = 1 - displacementY
        val sdk = Build.VERSION.SDK_INT
        val api = EdgeEffectApi31.INSTANCE
        if (sdk >= 31) {
            pull = api.pullDistance(effect, pull, pullPoint)
        } else {
            effect.onPull(pull, pullPoint)
        }
        val leftover = Dimensions.width(lastSize) * pull
        return if ((if (sdk >= 31) api.distance(effect) else 0.0f) != 0.0f) DownloadEvent.x(l) else leftover
    }

    /**
     * The fraction is negated for the pull and negated back when scaled, and the pull point is the
     * vertical displacement itself. Example: width 200 and x -20 give consumed 0.1 and, below API
     * 31, return -20.
     */
    fun pullRight(l: Long): Float {
        val displacementY = DownloadEvent.y(displacement())
        val dx = DownloadEvent.x(l)
        val rx = dx / Dimensions.width(lastSize)
        val effect = effects.obtainRightEffect()
        var consumed = -rx
        val sdk = Build.VERSION.SDK_INT
        val api = EdgeEffectApi31.INSTANCE
        if (sdk >= 31) {
            consumed = api.pullDistance(effect, consumed, displacementY)
        } else {
            effect.onPull(consumed, displacementY)
        }
        val leftover = Dimensions.width(lastSize) * (-consumed)
        return if ((if (sdk >= 31) api.distance(effect) else 0.0f) != 0.0f) dx else leftover
    }

    /**
     * There is no sign change here, and the pull point is the horizontal displacement.
     */
    fun pullTop(l: Long): Float {
        val displacementX = DownloadEvent.x(displacement())
        val dy = DownloadEvent.y(l)
        var ry = dy / Dimensions.height(lastSize)
        val effect = effects.obtainTopEffect()
        val sdk = Build.VERSION.SDK_INT
        val api = EdgeEffectApi31.INSTANCE
        if (sdk >= 31) {
            ry = api.pullDistance(effect, ry, displacementX)
        } else {
            effect.onPull(ry, displacementX)
        }
        val leftover = Dimensions.height(lastSize) * ry
        return if ((if (sdk >= 31) api.distance(effect) else 0.0f) != 0.0f) dy else leftover
    }

    /**
     * Mirrors the top edge with a negated fraction and a pull point of 1 minus the horizontal
     * displacement. Example: height 100 and y -10 return -10 below API 31.
     */
    fun pullBottom(l: Long): Float {
        val displacementX = DownloadEvent.x(displacement())
        val dy = DownloadEvent.y(l)
        val ry = dy / Dimensions.height(lastSize)
        val effect = effects.obtainBottomEffect()
        var consumed = -ry
        val pullPoint = 1 - displacementX
        val sdk = Build.VERSION.SDK_INT
        val api = EdgeEffectApi31.INSTANCE
        if (sdk >= 31) {
            consumed = api.pullDistance(effect, consumed, pullPoint)
        } else {
            effect.onPull(consumed, pullPoint)
        }
        val leftover = Dimensions.height(lastSize) * (-consumed)
        return if ((if (sdk >= 31) api.distance(effect) else 0.0f) != 0.0f) dy else leftover
    }

    /**
     * Secondary effects are not released here; a redraw is signalled only if at least one primary
     * effect reports finished after onRelease.
     */
    fun releaseEffects() {
        val effects = this.effects
        var released = false
        val top = effects.topEffect
        if (top != null) {
            top.onRelease()
            released = top.isFinished
        }
        val bottom = effects.bottomEffect
        if (bottom != null) {
            bottom.onRelease()
            released = bottom.isFinished || released
        }
        val left = effects.leftEffect
        if (left != null) {
            left.onRelease()
            released = left.isFinished || released
        }
        val right = effects.rightEffect
        if (right != null) {
            right.onRelease()
            released = right.isFinished || released
        }
        if (released) invalidateOverscroll()
    }
}
