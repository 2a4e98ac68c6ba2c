package unnamed

import androidx.compose.runtime.mutableIntStateOf

/** Counts the server's "app_update" frames (PresenceFrameHandler); the update check runs again on each. */
object UpdateSignals {
    @JvmField
    val appUpdateCounter = mutableIntStateOf(0)
}
