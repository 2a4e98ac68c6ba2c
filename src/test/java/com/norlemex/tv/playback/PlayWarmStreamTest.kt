package com.norlemex.tv.playback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsBatcher
import unnamed.AnalyticsEvent

/**
 * The play start takes the detail's prefetch: the source that the race kept warm on the engine is
 * the first source's stream (the launcher's warm session), started once.
 */
@RunWith(RobolectricTestRunner::class)
class PlayWarmStreamTest : PlaybackStand() {
    @Suppress("UNCHECKED_CAST")
    private fun events(): List<AnalyticsEvent> =
        AnalyticsBatcher::class.java.getDeclaredField("pending").apply { isAccessible = true }
            .get(AnalyticsBatcher).let { (it as Collection<AnalyticsEvent>).toList() }

    @Test
    fun theWarmSourceIsTakenForTheFirstSource() {
        signInPaid()
        // The 4K source comes in slowly: the race keeps the 1080p one, which plays first.
        seedRate(seedTitle(104).first { it.getString("quality") == "2160p" }.getString("info_hash"), 48L shl 10)
        activity = startApp()
        until("the home") { shows("Midnight at Kessler Station") }
        click("Midnight at Kessler Station")
        until("the sources raced", 30_000) { events().any { it.event == "race_over" } }
        val winner = events().first { it.event == "race_over" }.infoHash
        click("Assistir")
        untilPlaying()
        assertEquals(listOf(winner), opened)
        assertEquals(true, events().first { it.event == "stream_ready" }.data["warm"])
    }
}
