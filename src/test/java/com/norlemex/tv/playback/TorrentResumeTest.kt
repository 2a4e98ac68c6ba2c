package com.norlemex.tv.playback

import com.norlemex.tv.FlixApp
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackFlags
import unnamed.PlayerCache

/**
 * Closing the app keeps the playing torrent's resume data (the engine's session alert listener
 * takes it); after a restart the torrent resumes from it and plays with no peer left.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentResumeTest : PlaybackStand() {
    @Test
    fun aTorrentResumesFromItsResumeDataAfterARestart() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        val state = PlaybackFlags.engine!!.stateDir
        closeApp()
        assertTrue(File(state, "torrents.kept.resume").isFile)

        // A new process: the app makes its engine again; the swarm is gone.
        File(System.getProperty("libtorrent4j.seed.dir")).deleteRecursively()
        (RuntimeEnvironment.getApplication() as FlixApp).onCreate()
        activity = startApp()
        play("Midnight at Kessler Station")
        until("the player playing", 40_000) { PlayerCache.player?.isPlaying == true }
        assertTrue(PlaybackFlags.engine!!.stateRestored)
    }
}
