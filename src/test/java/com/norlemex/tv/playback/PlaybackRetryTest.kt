package com.norlemex.tv.playback

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChapterInfo
import unnamed.CounterState
import unnamed.PlaybackRetryLoop

/**
 * The player's retry loop, as the player screen runs it after a stream failure: each plain retry
 * reloads the stream at the last position and counts, and the eighth counted retry ends the loop
 * with the lost-signal failure; a stream still downloading fast reloads without counting.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackRetryTest {
    private val url = "http://127.0.0.1:9/stream"

    @Test
    fun retriesCountAndTheEighthEndsWithTheLostSignal() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val retries = CounterState(6)
        val position = mutableLongStateOf(42_000L)
        var failure: Triple<Long, Long, String>? = null
        runBlocking {
            PlaybackRetryLoop(
                player, mutableStateOf<ChapterInfo?>(null), { p, d, m -> failure = Triple(p, d, m) }, url,
                mutableStateOf(true), mutableStateOf(false), retries, position, mutableLongStateOf(90_000L), mutableStateOf(null),
            ).invoke(this)
        }
        // Two counted reloads (6 to 8), each of the stream at the last position, then the failure.
        assertEquals(8, retries.count)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Triple(42_000L, 90_000L, "O sinal da fonte caiu."), failure)
        player.release()
    }

    @Test
    fun aFastDownloadReloadsWithoutCounting() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val retries = CounterState(7)
        val active = mutableStateOf(true)
        runBlocking {
            // Fast enough to reload freely; the loop stops once the stream is no longer failed.
            val stats = mutableStateOf<ChapterInfo?>(ChapterInfo(100_000, 0L, 3))
            player.addListener(object : androidx.media3.common.Player.Listener {
                override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
                    active.value = false
                }
            })
            PlaybackRetryLoop(
                player, stats, { _, _, m -> throw AssertionError(m) }, url, active, mutableStateOf(false), retries,
                mutableLongStateOf(0L), mutableLongStateOf(0L), mutableStateOf(null),
            ).invoke(this)
        }
        assertEquals(7, retries.count)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        player.release()
    }
}
