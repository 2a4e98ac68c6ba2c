package com.norlemex.tv.playback

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.KotlinFunctionCache
import unnamed.PlayerCache

/**
 * Playback jobs around the player: the media session service starts with playback and its stop
 * command stops playback and the service; the volume keys and picture-in-picture while playing.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSessionTest : PlaybackStand() {
    @Test
    fun theServiceStartsWithPlaybackAndItsStopCommandStopsBoth() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()

        // The player screen started the service; the system would create it now.
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(PlaybackService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(PlaybackService::class.java, started).create().startCommand(0, 1).get()
        val session = service.session()!!
        assertSame(player(), session.player)

        // A controller of the session is offered the stop command, and sending it stops both.
        val future = MediaController.Builder(activity, session.token).buildAsync()
        until("the controller connected") { future.isDone }
        val controller = future.get()
        val stop = SessionCommand("com.norlemex.tv.playback.STOP", Bundle.EMPTY)
        assertTrue(controller.availableSessionCommands.contains(stop))
        val result = controller.sendCustomCommand(stop, Bundle.EMPTY)
        until("the stop command done") { result.isDone }
        assertEquals(SessionResult.RESULT_SUCCESS, result.get().resultCode)
        assertEquals(Player.STATE_IDLE, player().playbackState)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.release()
    }

    @Test
    fun volumeKeysStepThePlayerAndLeavingEntersPictureInPicture() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        assertFalse(activity.autoEnterEnabled)
        play("Midnight at Kessler Station")
        untilPlaying()
        assertNotNull(KotlinFunctionCache.volumeHandler)
        assertTrue(activity.autoEnterEnabled)

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        until("the volume stepped") { player().volume < 0.85f }
        assertEquals(0.8f, player().volume, 0.001f)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(0.9f, player().volume, 0.001f)

        // In picture-in-picture the controls give way to the picture.
        frame()
        assertTrue(shows("Legendas"))
        activity.onPictureInPictureModeChanged(true, Configuration(activity.resources.configuration))
        frame()
        assertFalse(texts().toString(), shows("Legendas"))
        activity.onPictureInPictureModeChanged(false, Configuration(activity.resources.configuration))

        // Off the player, the keys go back to the system and leaving the app no longer enters PiP.
        activity.onBackPressedDispatcher.onBackPressed()
        until("the detail again") { shows("Assistir") }
        assertEquals(null, KotlinFunctionCache.volumeHandler)
        assertFalse(activity.autoEnterEnabled)
    }
}
