package com.norlemex.tv.playback

import com.norlemex.tv.catalog.ProgressWire
import com.norlemex.tv.catalog.pushProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackStreams
import unnamed.PlayerCache
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * Playback jobs on a series: an episode with saved progress opens on the detail as the episode to
 * continue, and plays from the saved position (the buffering screen's PendingPlay); the player's
 * next button plays the following episode from the queue.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackResumeTest : PlaybackStand() {
    @Test
    fun anEpisodeWithSavedProgressStartsWhereItWasLeft() {
        signInPaid()
        seedTitle(201)
        activity = startApp()
        val app = RuntimeEnvironment.getApplication()
        until("the start's sync") { unnamed.ProfileSession.updates(app).getSince() != null }
        // The viewer (the active profile) stopped episode 1 of season 1 at 0:20.
        runBlocking {
            val client = createCatalogClient(app, { RemoteAccount("", "", "") }, { unnamed.ProfileSession.store(app).getActiveProfile().viewerId }) {}
            assertNotNull(client.pushProgress(listOf(ProgressWire(201L, 1, 1, 20_000L, 2_700_000L, false, "2026-12-01T10:00:00Z"))))
        }
        openHarborLights()
        until("the episode to continue") { texts().any { it.startsWith("Continuar T1 E1") } }
        click(texts().first { it.startsWith("Continuar T1 E1") })

        untilPlaying()
        assertEquals(20_000L, PlaybackStreams.pendingPlay!!.startAtMs)
        assertTrue("at ${PlayerCache.player!!.currentPosition}", PlayerCache.player!!.currentPosition >= 20_000L)
    }

    @Test
    fun theNextButtonPlaysTheFollowingEpisode() {
        signInPaid()
        seedTitle(201)
        activity = startApp()
        openHarborLights()
        playEpisode(1)
        untilPlaying()
        val first = PlayerCache.player

        // Episode 1 has episodes after it: the queue offers the next one.
        until("the next button") { shows("Próximo") }
        click("Próximo")
        until("the next episode playing", 40_000) { PlayerCache.player !== first && PlayerCache.player?.isPlaying == true }
        assertEquals(2, opened.size)
        assertEquals(2, PlaybackStreams.pendingPlay!!.queue.currentItem.episode)
        assertTrue(opened.last(), opened.last().startsWith("172a4704"))
    }

    @Test
    fun anEpisodesPlayQueuesTheEpisodesAfterIt() {
        signInPaid()
        seedTitle(201)
        activity = startApp()
        openHarborLights()
        playEpisode(2)
        untilPlaying()
        assertTrue(opened.last(), opened.last().startsWith("172a4704"))
        val queue = PlaybackStreams.pendingPlay!!.queue
        // The episode's own length, and the episodes after it: the rest of season 1, then season 2.
        assertEquals(2700, queue.currentItem.durationSeconds)
        assertEquals(listOf(1 to 3, 2 to 1, 2 to 2, 2 to 3), queue.upcoming.map { it.season to it.episode })
        assertEquals("Slack Water", queue.upcoming.first().label)
    }

    /** Opens the series' detail from a search on home. */}
