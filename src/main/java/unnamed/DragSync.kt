/*
 * Looks up the scope's view configuration, wraps it in a ConfigHolder and runs a SyncGestureLoop
 * over the pointer scope with it.
 */
package unnamed

class DragSync(private val listener: SyncListener, private val syncState: SyncState) {
    suspend operator fun invoke(scope: PointerScope) {
        val receiver = scope
        val viewConfig = ScopeLookup.configurationOf(receiver).viewConfig
        val holder = ConfigHolder(viewConfig)
        GestureLoops.runGestures(receiver, SyncGestureLoop(listener, holder, syncState, null))
    }
}
