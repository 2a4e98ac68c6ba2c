/*
 * Passes the repository's gesture state and a Velocity of both stored components to a foundation
 * gestures routine.
 */
package unnamed

import androidx.compose.ui.unit.Velocity

class FlingRunner(
    private val repo: AppRepository,
    private val velocityX: Float,
    private val velocityY: Float,
) {
    suspend fun run() {
        val core = repo.gestureState
        androidx.compose.foundation.gestures.a.a(core, Velocity(velocityX, velocityY))
    }
}
