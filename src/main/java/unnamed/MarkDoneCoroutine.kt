/*
 * Loads the profiles, then sets the state flag to true once loading returns.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class MarkDoneCoroutine(
    private val repository: ProfileRepository,
    private val state: MutableState<Boolean>,
) {
    suspend fun run() {
        repository.loadProfiles()
        state.value = true
    }
}
