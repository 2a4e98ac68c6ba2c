package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.libtorrent4j.Sha1Hash
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsBatcher
import unnamed.AnalyticsEvent
import unnamed.PlaybackFlags

/**
 * Prefetch: a few seconds after a title's detail opens (PrefetchMagnets), its ranked sources (at
 * most four) race on the app's torrent engine, and the fastest stays in the engine, warm.
 */
@RunWith(RobolectricTestRunner::class)
class PrefetchTest : PlaybackStand() {
    @Suppress("UNCHECKED_CAST")
    private fun events(): List<AnalyticsEvent> =
        AnalyticsBatcher::class.java.getDeclaredField("pending").apply { isAccessible = true }
            .get(AnalyticsBatcher).let { (it as Collection<AnalyticsEvent>).toList() }

    @Test
    fun theDetailWarmsItsSources() {
        signInPaid()
        seedTitle(101)
        activity = startApp()
        until("the home") { shows("The Glass Orchard") }
        click("The Glass Orchard")
        until("the detail") { shows("Assistir") }
        until("the sources raced", 30_000) { events().any { it.event == "race_over" } }
        val race = events().first { it.event == "race_over" }
        // The two sources that the detail lists (its third comes only with a refresh) raced, and the
        // winner is kept in the engine.
        assertEquals(race.message, 2, race.data["contenders"])
        assertEquals(true, race.data["won"])
        assertNotNull(PlaybackFlags.engine!!.sessionManager().find(Sha1Hash(race.infoHash!!)))
    }
}
