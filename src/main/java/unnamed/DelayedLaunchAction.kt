/*
 * Wraps the delay, handler and receiving scope in a DelayedHandlerTask and starts it through
 * ScopeActions.
 */
package unnamed

class DelayedLaunchAction(
    private val delayMillis: Long,
    private val action: ValueChangeHandler
) {
    suspend fun StreamScope.run() {
        val ops = DelayedHandlerTask(delayMillis, action, this)
        ScopeActions.launchWithDefaults(this, null, ops)
    }
}
