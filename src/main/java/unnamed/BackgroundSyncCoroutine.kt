/*
 * Runs the stream scope with a ready-state watcher built from the drag callback.
 */
package unnamed

private suspend fun backgroundSyncCoroutine(data: StreamScope, cb: DragCallback) {
    data.runWith(
        readyStateWatcher(cb)
    )
}
