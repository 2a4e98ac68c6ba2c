package com.norlemex.tv.playback

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlayerCache

/** Playback job: a movie plays from the detail's play button, through the buffering screen. */
@RunWith(RobolectricTestRunner::class)
class PlaybackMovieTest : PlaybackStand() {
    @Test
    fun aMoviePlaysFromTheDetail() {
        signInPaid()
        activity = startApp()
        play("Midnight at Kessler Station")
        until("the player playing") { PlayerCache.player?.isPlaying == true }
        assertEquals(Player.STATE_READY, player().playbackState)
        assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("test.mp4"))
        // The first source of the detail was the one started.
        assertEquals(1, opened.size)
    }
}
