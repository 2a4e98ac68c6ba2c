package unnamed

/**
 * Передаёт скорость [DownloadEvent.velocity] в обработку прокрутки владельца.
 */
internal class FlingCoroutine2(private val owner: AppRepository) {
    /**
     * Passes the event velocity to the owner's scrollable state and returns the call's result
     * unchanged.
     */
    suspend fun run(event: DownloadEvent) =
        androidx.compose.foundation.gestures.a.a(owner.scrollableState, event.velocity)
}
