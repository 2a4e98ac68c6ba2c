package com.norlemex.tv.playback

import android.view.KeyEvent
import com.norlemex.tv.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SegmentSource
import unnamed.StoryIntroStore

/**
 * Intro skip: with the catalog's intro marks for a title (the stand-in's IntroMarksResponse), the
 * player offers the skip while the intro plays and jumps to its end; the viewer's own mark (its
 * start, then its end) is stored (StoryIntroStore) and sent to the catalog.
 */
@RunWith(RobolectricTestRunner::class)
class IntroSkipTest : PlaybackStand() {
    private fun intro(query: String, body: String? = null): JSONObject {
        val req = Request.Builder().url("$base/api/v1/catalog/titles/104/intro$query")
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
        return StandIn.raw.newCall(req).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun theIntroIsOfferedSkippedAndMarked() {
        signInPaid()
        seedTitle(104)
        intro("", """{"install_id":"another-tv","start_ms":0,"end_ms":20000}""")
        activity = startApp()
        play("Midnight at Kessler Station")
        untilPlaying()
        until("the skip offered in the intro") { shows("Pular abertura") }
        click("Pular abertura")
        until("past the intro") { player().currentPosition >= 20_000 }
        until("the skip gone after the intro") { !shows("Pular abertura") }

        // The viewer marks an intro of their own: its start, then its end a second later.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        until("the mark button") { shows("Marcar abertura") }
        click("Marcar abertura")
        val from = player().currentPosition
        until("a second played") { player().currentPosition > from + 1_000 }
        click("Incompleta")
        val stored = StoryIntroStore(RuntimeEnvironment.getApplication()).getIntro(104)
        assertEquals(SegmentSource.MANUAL, stored?.source)
        until("the mark sent") { intro("?kind=manual").getInt("votes") == 1 }
        assertEquals(stored!!.startMs, intro("?kind=manual").getLong("start_ms"))
    }
}
