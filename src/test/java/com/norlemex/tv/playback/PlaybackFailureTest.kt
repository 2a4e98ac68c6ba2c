package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlaybackFlags
import unnamed.PlayerCache

/**
 * Playback's error paths: a title whose sources all fail to start shows the failure on the
 * buffering screen (each source tried once, no player made), and so does a start with no engine;
 * back returns to the detail.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackFailureTest : PlaybackStand() {
    @Test
    fun deadSourcesAndAMissingEngineShowTheFailureNotAHang() {
        signInPaid()
        activity = startApp()
        // Every source of the movie is dead.
        allDead = true
        play("Midnight at Kessler Station")
        until("the failure") { texts().any { it.startsWith("Tentamos 2 fontes sem sucesso.") } }
        assertTrue(texts().toString(), shows("Tentamos 2 fontes sem sucesso. no peers"))
        assertEquals(2, opened.size)
        assertEquals(null, PlayerCache.player)

        click("\u2190")
        until("the detail again") { shows("Assistir") }

        // Without an engine, the start fails as an unavailable engine, and no other source is tried.
        allDead = false
        val engine = PlaybackFlags.engine
        PlaybackFlags.engine = null
        try {
            click("Assistir")
            until("the engine's failure") { texts().any { it.startsWith("O motor de reprodução não funciona") } }
        } finally {
            PlaybackFlags.engine = engine
        }
        assertEquals(3, opened.size)
        assertEquals(null, PlayerCache.player)
    }
}
