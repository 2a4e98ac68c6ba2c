package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Dispatcher that dispatches fling events to the nested scroll parent of the node it is
 * attached to, and gives access to that node's coroutine scope.
 */
public class NestedScrollDispatcher {

    public var coroutineScope: CoroutineScope? = null

    /**
     * Null until attached. While it is null or detached, both fling dispatches return zero
     * velocity.
     */
    internal var parentNode: ScrollParent? = null
    internal var scopeProvider: LiteEnum = LazyActionDispatcher(24, this)

    /**
     * Dispatch post fling event to the parents of the attached node.
     *
     * @param consumed velocity already consumed
     * @param available velocity that is left
     *
     * @return the parent's result, or zero velocity when there is no attached parent
     */
    public suspend fun dispatchPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        // A detached node counts as having no parent, so nothing is dispatched and zero velocity
        // is reported as consumed.
        val target = parentNode?.takeIf { it.isAttached }?.let { NodeUtils.findParent(it) as ScrollParent? }
        return target?.onPostFling(consumed, available) ?: FlingVelocity(0L)
    }

    /**
     * Dispatch pre fling event to the parents of the attached node.
     *
     * @param available velocity that is left
     *
     * @return the parent's result, or zero velocity when there is no attached parent
     */
    public suspend fun dispatchPreFling(available: FlingVelocity): FlingVelocity {
        // Same parent lookup as dispatchPostFling; a missing or detached parent yields zero.
        val target = parentNode?.takeIf { it.isAttached }?.let { NodeUtils.findParent(it) as ScrollParent? }
        return target?.onPreFling(available) ?: FlingVelocity(0L)
    }

    /**
     * Return nested scroll coroutine scope; throws if the dispatcher is not attached to
     * `Modifier.nestedScroll`.
     */
    public fun requireCoroutineScope(): CoroutineScope =
        checkNotNull((scopeProvider as Callback).invoke() as CoroutineScope?) {
            "in order to access nested coroutine scope you need to attach dispatcher " +
                "to the `Modifier.nestedScroll` first."
        }
}
