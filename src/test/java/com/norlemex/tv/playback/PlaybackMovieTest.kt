package com.norlemex.tv.playback

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackFlags
import unnamed.PlayerCache
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * Playback jobs on a movie: it plays from the detail's play button through the buffering screen;
 * the player's controls work and hide; back leaves and releases the player and reports the
 * playback to the catalog.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackMovieTest : PlaybackStand() {
    @Test
    fun aMoviePlaysFromTheDetail() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        assertEquals(Player.STATE_READY, player().playbackState)
        // The player reads the engine's local stream of the first source that the detail lists.
        assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("http://127.0.0.1:"))
        assertEquals(1, opened.size)
        assertEquals(opened.single(), PlaybackFlags.engine!!.keptTorrent()!!.infoHash)
    }

    @Test
    fun theControlsSeekCycleHideAndBackReleasesThePlayer() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        val player = player()

        click("+10 s")
        until("10 s on") { player.currentPosition >= 10_000 }
        click("−10 s")
        until("10 s back") { player.currentPosition < 10_000 }

        click("Mais")
        until("the speed") { shows("Velocidade 1×") }
        click("Velocidade 1×")
        until("the next speed") { shows("Velocidade 1.25×") }
        assertEquals(1.25f, player.playbackParameters.speed)
        click("Tela: ajustar")
        until("the next scale") { shows("Tela: preencher") }
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView().resizeMode)

        // While it plays, the controls hide after their delay.
        until("the controls hidden") { !shows("Legendas") }

        activity.onBackPressedDispatcher.onBackPressed()
        until("the detail again") { shows("Assistir") }
        until("the player released") { PlayerCache.player == null }
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun leavingThePlayerReportsThePlaybackForItsInfoHash() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        val before = timesToPlay()
        play("Midnight at Kessler Station")
        untilPlaying()
        val hash = opened.single()
        activity.onBackPressedDispatcher.onBackPressed()
        // The stand-in folds the reported time to play into the source's average.
        until("the report on the stand-in") { timesToPlay()[hash] != before[hash] }
        assertNotEquals(before[hash], timesToPlay()[hash])
    }

    /** The stand-in's average time to play of each source of the movie, by info hash. */
    private fun timesToPlay(): Map<String, Any?> = runBlocking {
        val client = createCatalogClient(RuntimeEnvironment.getApplication(), { RemoteAccount("", "", "") }, { "" }) {}
        val sources = JSONObject(client.fetchText("$base/api/v1/catalog/titles/104/sources")).getJSONArray("sources")
        (0 until sources.length()).associate {
            val s = sources.getJSONObject(it)
            s.getString("info_hash") to s.opt("avg_time_to_play_ms")
        }
    }

    private fun playerView(view: View = activity.window.decorView): PlayerView = find(view)!!

    private fun find(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
