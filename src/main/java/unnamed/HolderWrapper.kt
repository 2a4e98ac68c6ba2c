package unnamed

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.cancel

/** Holds the remote screen's remembered scope and cancels it when the composition forgets it. */
class HolderWrapper(@JvmField val scope: RememberedScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}
