/*
 * Runs a SelectedItemUpdater over source through IntrinsicsHelper.runScoped.
 */
package unnamed

suspend fun StreamScope.SuspendCollectTask(source: SelectorHost) {
    IntrinsicsHelper.runScoped(this, SelectedItemUpdater(source, null))
}
