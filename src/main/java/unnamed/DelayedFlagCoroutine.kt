/*
 * Suspends 3000 ms, then sets the given state to true.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun runDelayedFlag(coroutineScope: MutableState<Boolean>) {
  delay(3000)
  coroutineScope.value = true
}
