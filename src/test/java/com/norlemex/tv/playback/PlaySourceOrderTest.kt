package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PlayerCache

/**
 * The play start's source order (PlaybackLauncher): the light sources are measured against each
 * other first (the engine's benchmark), and the fastest plays first, though the catalog ranks it
 * lower.
 */
@RunWith(RobolectricTestRunner::class)
class PlaySourceOrderTest : PlaybackStand() {
    @Test
    fun theFastestMeasuredSourcePlaysFirst() {
        signInPaid()
        val sources = seedTitle(101).associate { it.getString("quality") to it.getString("info_hash") }
        // The catalog's first (more seeders) comes in slowly; the other one fast.
        seedRate(sources.getValue("1080p"), 48L shl 10)
        seedRate(sources.getValue("720p"), 8L shl 20)
        activity = startApp()
        play("The Glass Orchard")
        until("the player", 40_000) { PlayerCache.player != null }
        assertEquals(listOf(sources.getValue("720p")), opened)
        untilPlaying()
    }
}
