package unnamed

import kotlinx.coroutines.delay

/**
 * When [wasPlaying] is set, waits 60 ms and then releases [stopPlayback];
 * any failure of the release is ignored.
 */
class DelayedRelease(
    private val wasPlaying: Boolean,
    private val stopPlayback: Releasable2,
) {
    suspend fun release() {
        if (!wasPlaying) return
        delay(60L)
        // Release errors are swallowed here, so they never reach the caller.
        runCatching { stopPlayback.release() }
    }
}
