/*
 * Calls execute on the action held by the owner's target.
 */
package unnamed

suspend fun dispatchAction(owner: ActionDispatcher) {
    val target = owner.target
    target.action.execute()
}
