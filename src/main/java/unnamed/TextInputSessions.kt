/*
 * Starts a text input session for an attached node by passing the starter to the node's owner,
 * cast to InputSessionHost; the call never returns normally. An unattached node throws
 * IllegalArgumentException before any lookup.
 */
package unnamed

internal object TextInputSessions {
    private val DefaultKeyboardHandler = LocalKey(LayoutNodeFactory.Default)

    suspend fun SuggestionBar.attachSession(balance: SessionStarter): Nothing {
        if (!(this as BaseNode).node.isAttached) {
            throw IllegalArgumentException("establishTextInputSession called from an unattached node")
        }
        val j = NodeLookup.ownerOf(this)
        val x = NodeLookup.layoutNodeOf(this).locals as LocalsMap
        // Any handler registered under this key is rejected.
        if (LocalsLookup.current(x, DefaultKeyboardHandler) != null) {
            throw ClassCastException()
        }

        runSession(j, balance)
    }

    private suspend fun runSession(j: NodeOwner, balance: SessionStarter): Nothing {
        (j as InputSessionHost).startSession(balance)
    }
}
