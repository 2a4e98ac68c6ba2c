/*
 * Runs the default press-gesture loop, with action wrapped in a SourceTapHandler.
 */
package unnamed

suspend fun StreamScope.scopedCollect(action: ValueSource) {
    launchWithDefaults(hex = SourceTapHandler(action, 1))
}
