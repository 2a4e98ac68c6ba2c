/*
 * Every 3.5 seconds, advances the shared index through SearchLines.labels, wrapping to zero after
 * the last.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

suspend fun carouselLoop(cache: MutableIntState) {
    kotlinx.coroutines.delay(3500)
    while (true) {
        cache.intValue = (cache.intValue + 1) % SearchLines.labels.size
        kotlinx.coroutines.delay(3500)
    }
}
