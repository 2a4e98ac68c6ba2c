/*
 * Wraps handlers bound to setup as start, move and other callbacks, and runs detectGestures with
 * them, the default mode and a fresh ValueHolder.
 */
package unnamed

suspend fun StreamScope.scopedSetup(setup: StateTarget) {
    val tracker = TargetStartHandler(setup, 0)
    val row = TargetEventHandler(setup, 0)
    val len = TargetEventHandler(setup, 1)
    val seq = IndexedAction(9, setup)
    val lexer = GestureDefaults.value
    val onStart = IndexedWrapper(1, tracker)
    val onMove = IndexedCallback(12, row)
    val mode = GestureMode.DEFAULT
    val reader = ValueHolder()
    detectGestures(GestureConfig(mode, reader, null, onStart, seq, len, onMove, null))
}
