/*
 * Builds the pointer-input block for a drag node, sharing one velocity tracker among the start,
 * end and drag callbacks and running all five callbacks in a gesture loop.
 */
package unnamed

internal fun dragInputBlock(node: DragNode): suspend PointerScope.() -> Unit = {
    val tracker = VelocityTracker()
    val startHandler = TrackerCallbacks(node, tracker, 2)
    val endHandler = PairCallbacks(tracker, node, 19)
    val cancelHandler = NodeCallbacks(node, 0)
    val slopCheck = NodeCallbacks(node, 1)
    val dragHandler = DragCallbacks(tracker, node, 3)
    // Runs the gesture loop in its own child scope
    ScopeRunner.runInScope(
        GestureLoop(node, this, startHandler, endHandler, cancelHandler, slopCheck, dragHandler, null)
    )
}
