package unnamed

import androidx.compose.runtime.mutableStateListOf

/**
 * The screen stack that MainContent shows: the last screen is the current one, and the first
 * screen (home) stays at the bottom. The stack is Compose state, so a change recomposes MainContent.
 */
class Navigator(first: Screen = HomeScreen) {
    private val stack = mutableStateListOf(first)

    fun current(): Screen = stack.last()

    /**
     * Opens [screen] on top; the screen already shown is not opened twice. The player takes the
     * buffering screen's place, so back from the player returns to where the play began.
     */
    fun navigate(screen: Screen) {
        if (current() == screen) return
        if (screen is PlayerScreen && current() == BufferingScreen) stack.removeAt(stack.lastIndex)
        stack.add(screen)
    }

    /** Closes the current screen; false when only the first screen is left. */
    fun back(): Boolean {
        if (stack.size <= 1) return false
        stack.removeAt(stack.lastIndex)
        return true
    }

    /** Back to the first screen. */
    fun home() {
        while (stack.size > 1) stack.removeAt(stack.lastIndex)
    }

    /**
     * The sign-in flow is done (PlanPurchaseCallback, the device-code sign-in): back to the first
     * screen. A plain close is back(), which the decompiled callers call by that name.
     */
    fun complete() = home()
}
