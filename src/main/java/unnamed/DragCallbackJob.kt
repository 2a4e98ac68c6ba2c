/*
 * Passes host and state to UiHelpers.observe, suspending until it returns.
 */
package unnamed

internal suspend fun dragCallback(host: TaskHost, state: ParcelableLongState) {
    UiHelpers.observe(host, state)
}
