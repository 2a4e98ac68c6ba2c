package com.norlemex.tv.playback

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlaybackStreams
import unnamed.PlayerCache
import unnamed.StreamOpener
import unnamed.TorrentStreamOpener

/**
 * Keeping a title playing: a source that fails to start is passed over for the next; a source
 * that the viewer skips while it plays (SkippedByViewerException) gives way to the next one in
 * the same way, from the buffering screen to a new player.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackFailoverTest : PlaybackStand() {
    @Test
    fun aFailedOrSkippedSourceMovesOnToTheNext() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        // The first start of the first source finds no peers.
        PlaybackStreams.opener = StreamOpener { magnet, detail, onProgress ->
            opened += magnet.infoHash
            if (opened.size == 1) throw IOException("no peers")
            TorrentStreamOpener.open(magnet, detail, onProgress)
        }
        play("Midnight at Kessler Station")
        until("the second source playing") { PlayerCache.player?.isPlaying == true }
        assertEquals(2, opened.size)
        click("Voltar")
        until("the detail again") { shows("Assistir") }

        // Now the first source plays, and the viewer skips it.
        click("Assistir")
        until("the first source playing") { PlayerCache.player?.isPlaying == true }
        assertEquals(opened[0], opened[2])
        val first = player()
        click("Pular versão")
        until("the second source playing again") { PlayerCache.player.let { it != null && it !== first && it.isPlaying } }
        assertEquals(listOf(opened[0], opened[1], opened[0], opened[1]), opened)
    }
}
