/*
 * Turns a drag delta into nested scrolling: the parent found through the dispatcher consumes
 * first, this component scrolls only along its main axis, and the parent then gets the leftover.
 * Offsets are packed Long values handled by OffsetUtils and Offsets, and reverseDirection negates
 * them before and after the axis scroll. scrollByDelta runs its body inside scrollWithPriority,
 * which wraps the block for scrollingLogic.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Scroll logic that dispatches a delta to the nested scroll parent before and after scrolling
 * along [orientation], reversing it when [reverseDirection] is set.
 */
internal class ScrollDispatchLogic(
    var scrollingLogic: Sizeable,

    var drag: DragController,

    var effect: ScrollEffect,

    var orientation: ScrollOrientation,

    var reverseDirection: Boolean,

    var nestedScrollDispatcher: NestedScrollDispatcher
) {
    var dragStage: Int = 1

    var scrollAnimation: ScrollAnimation = androidx.compose.foundation.gestures.a.a

    val preScrollConnection = PreScrollConnection(this)

    val postScrollConnection = PostScrollConnection(5, this)

    /**
     * remaining starts at delta and is read back after the scroll body runs, so the result
     * reflects whatever that body stored in it.
     */
    internal suspend fun scrollByDelta(delta: Long): FlingVelocity {
        val remaining = DeltaHolder()
            .apply { this.value = delta }
        scrollWithPriority(
            UserInputMode.Default,
            scrollBody(this, remaining, delta)
        )
        return FlingVelocity(remaining.value)
    }

    internal fun applyReverse(f: Float): Float =
        if (reverseDirection) f * (-1) else f

    /**
     * Negates both components of the packed offset when reversed.
     */
    internal fun reverseVector(l: Long): Long = if (reverseDirection) OffsetUtils.times(l, -1f) else l

    suspend fun scrollWithPriority(
        mode: UserInputMode,
        block: suspend CoroutineScope.() -> Unit
    ) {
        scrollingLogic.measureSuspend(mode, ScrollBlockWrapper(this, block))
    }

    internal fun mainAxisDelta(l: Long): Float =
        if (orientation == ScrollOrientation.Horizontal) {
            OffsetUtils.x(l)
        } else {
            OffsetUtils.y(l)
        }

    /**
     * A zero delta short-circuits to 0L; otherwise the value lands on the main axis and the other
     * component is 0.
     */
    internal fun toAxisVector(f: Float): Long = if (f == 0f) {
        0L
    } else if (orientation == ScrollOrientation.Horizontal) {
        Offsets.pack(f, 0f)
    } else {
        Offsets.pack(0f, f)
    }

    companion object {
        /**
         *  A helper function that starts with a pre-scroll, followed by a scroll and a post-scroll.
         */
        fun dispatchScroll(
            logic: ScrollDispatchLogic,
            animation: ScrollAnimation,
            delta: Long,
            source: Int
        ): Long {
            // start with pre-scroll
            val preParent = logic.nestedScrollDispatcher.parentNode
                ?.takeIf { it.isAttached }
                ?.let { NodeUtils.findParent(it) as ScrollParent? }
            // With no attached parent nothing is pre-consumed, so available equals delta.
            val preConsumedByParent = preParent?.onPreScroll(source, delta) ?: 0L
            val available = OffsetUtils.minus(delta, preConsumedByParent)

            // Scroll only along the orientation axis
            val consumedByScroll = logic.reverseVector(
                logic.toAxisVector(
                    animation.scrollBy(
                        logic.mainAxisDelta(
                            logic.reverseVector(
                                OffsetUtils.copy(
                                    if (logic.orientation == ScrollOrientation.Horizontal) 1 else 2,
                                    available,
                                    0f
                                )
                            )
                        )
                    )
                )
            )
            // The scroll only consumes along the main axis, so any cross-axis part of available is
            // also offered to the post-scroll parent.
            val availableLeft = OffsetUtils.minus(available, consumedByScroll)

            // Post-scroll
            val postParent = logic.nestedScrollDispatcher.parentNode
                ?.takeIf { it.isAttached }
                ?.let { NodeUtils.findParent(it) as ScrollParent? }
            val consumedByParent = postParent?.onPostScroll(source, consumedByScroll, availableLeft)
                ?: 0L

            // Return the total delta consumed
            val totalDelta = OffsetUtils.plus(
                OffsetUtils.plus(preConsumedByParent, consumedByScroll),
                consumedByParent
            )
            // Example: vertical delta (0, 10), the parent pre-consumes (0, 3) and the scroll takes
            // 5 of the remaining 7, so post-scroll is offered (0, 2) and the total is (0, 8) plus
            // what the parent consumes there.
            return totalDelta
        }
    }
}
