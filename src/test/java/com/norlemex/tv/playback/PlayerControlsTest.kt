package com.norlemex.tv.playback

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The player's controls (the first commit's PlayerControls): they hide while the title plays and
 * come back on a phone's tap, with every control on the portrait screen, or on a TV's OK, with the
 * focus on play/pause; the scrub bar seeks with the arrows, the skip buttons 10 s.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest : PlaybackStand() {
    private fun playUntilHidden(uiMode: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)
            .edit().putString("ui_mode", uiMode).commit()
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        until("the controls hidden") { !shows("Legendas") }
    }

    private fun key(code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        frame()
    }

    private fun tap(): android.view.View {
        val view = activity.window.decorView
        val at = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(at, at + 50L * action, action, view.width / 2f, view.height / 2f, 0))
        }
        return view
    }

    private fun focused() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?.config?.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    fun onAPhoneATapBringsTheControlsBackAllOnScreen() {
        playUntilHidden("mobile")
        val view = tap()
        until("the controls back") { shows("Legendas") }
        // Every control lies inside the portrait window, none squeezed narrower than it is high.
        val controls = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertTrue(controls.size >= 6)
        for (node in controls) {
            val box = node.boundsInWindow
            assertTrue("$box in ${view.width}x${view.height}", box.left >= 0f && box.top >= 0f && box.right <= view.width && box.bottom <= view.height)
            assertTrue("$box", box.width >= box.height * 0.9f)
        }
        click("Legendas")
        until("the subtitle panel") { shows("Desligadas") }
    }

    /** The skip buttons (the first commit's PlaybackActionInvoker, kinds 6 and 15) move the paused player 10 s. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    fun onAPhoneTheSkipButtonsMoveTenSeconds() {
        playUntilHidden("mobile")
        tap()
        until("the controls back") { shows("Legendas") }
        click("Pausar")
        until("paused") { !player().playWhenReady }
        val from = player().currentPosition
        click("+10 s")
        until("10 s on") { player().currentPosition >= from + 9_000 }
        click("\u221210 s")
        until("10 s back") { player().currentPosition < from + 1_000 }
    }

    /** A slow swipe up on the right half (each move well under half a volume step) raises the music volume. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    fun onAPhoneASlowSwipeUpOnTheRightRaisesTheVolume() {
        playUntilHidden("mobile")
        val audio = activity.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val view = activity.window.decorView
        val x = view.width * 0.75f
        var y = view.height * 0.75f
        val at = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        frame()
        for (i in 1..40) {
            y -= 10f
            activity.dispatchTouchEvent(MotionEvent.obtain(at, at + 20L * i, MotionEvent.ACTION_MOVE, x, y, 0))
            frame()
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(at, at + 1_000L, MotionEvent.ACTION_UP, x, y, 0))
        frame()
        assertTrue("volume ${audio.getStreamVolume(AudioManager.STREAM_MUSIC)}", audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 6)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun onATvOkBringsTheControlsBackOnPlayAndTheScrubBarSeeks() {
        // A TV has no touch screen: its window is never in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        playUntilHidden("tv")
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        until("the controls back, play/pause focused") { shows("Legendas") && focused() == listOf("Pausar") }
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        until("paused") { !player().playWhenReady }
        key(KeyEvent.KEYCODE_DPAD_UP)
        until("the scrub bar focused") { shows("Use as setas para avançar ou voltar") }
        val from = player().currentPosition
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        until("10 s on") { player().currentPosition >= from + 9_000 }
        assertEquals(false, player().playWhenReady)
    }
}
