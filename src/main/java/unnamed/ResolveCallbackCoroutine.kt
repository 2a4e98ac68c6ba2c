/*
 * Sends the first resolved value to onSuccess, or else sends the source list's current item to
 * onFallback. The winner is acquired before its event is built. The notifier's background release
 * or error logging is launched in scope and not awaited, so the handlers run right away.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResolveCallbackCoroutine(
    private val scope: CoroutineScope,
    private val onSuccess: ValueChangeHandler,
    private val onFallback: ValueChangeHandler?,
    private val source: SourceList,
    private val notifier: SessionMetrics,
) {
    // Returns null when nothing was resolved and there is no fallback handler
    suspend fun resolve(receiver: ProducerScope2): Unit? {
        val winner = CoroutineUtils.resolveFirst(receiver, ResolveMode.Main)
        if (winner != null) {
            winner.acquire()
            scope.launch {
                notifier.releaseInBackground()
            }
            val event = DownloadEvent(winner.value)
            onSuccess.invoke(event)
        } else {
            scope.launch {
                notifier.logErrorOnce()
            }
            val fallbackHandler = onFallback
            if (fallbackHandler != null) {
                // Throws ClassCastException if the item is not a StateItem.
                val st = source.`item` as StateItem
                val event = DownloadEvent(st.value)
                fallbackHandler.invoke(event)
            } else {
                return null
            }
        }
        return Unit
    }
}
