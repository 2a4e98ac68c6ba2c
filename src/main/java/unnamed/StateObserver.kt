package unnamed

/** Builds the start, move, end and cancel handlers and runs them as one gesture loop on the pointer scope. */
class StateObserver(
    private val target: DragTarget,
    private val primarySlot: MutableSlot,
    private val callback: DragCallback,
    private val secondarySlot: MutableSlot,
) {
    suspend operator fun invoke(scope: PointerScope) {
        val receiver = scope
        val onStart = DragStartHandler(receiver, target, primarySlot, 0)
        val onEnd = DragEndHandler(callback, target, primarySlot, secondarySlot, 0)
        val onCancel = IndexedAction(1, target)
        val onMove = DragMoveHandler(receiver, callback, primarySlot, secondarySlot)
        val threshold = DragDefaults.threshold
        // Start, move and end share primarySlot, and move and end share secondarySlot, so all four
        // handlers see one gesture's state.
        GestureLoops.runGestures(receiver, SpeedCheckCoroutine(onStart, onMove, onEnd, onCancel, null))
    }
}
