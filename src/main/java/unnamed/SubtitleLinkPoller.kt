/*
 * Fetches a subtitle link code into linkState, then waits until near its expiry and increments the
 * counter.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleLinkCode
import kotlinx.coroutines.delay

suspend fun subtitleLinkPoller(
    repository: CatalogClient,
    loadingState: MutableState<Boolean>,
    linkState: MutableState<SubtitleLinkCode?>,
    counter: CounterState,
) {
    loadingState.value = false
    linkState.value = repository.runHttpBlock(SubtitleLinkCodeRequest(repository, null))

    if (linkState.value == null) {
        // A null code leaves linkState null, sets loadingState to true and skips the wait.
        loadingState.value = true
        return
    }
    val code = linkState.value!!

    // Wait until 30 s before expiry, but at least 60 s.
    val delaySeconds = (code.expiresIn - 30).let { if (it < 60) 60 else it }
    delay(delaySeconds * 1000L)
    // Reached only after the full delay, so cancellation during the wait leaves the count
    // unchanged.
    counter.count = counter.count + 1
}
