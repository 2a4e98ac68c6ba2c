package com.norlemex.tv.playback

import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.StandInCastDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AnalyticsBatcher
import unnamed.AnalyticsEvent
import unnamed.CastManagers
import unnamed.PlayerCache

/**
 * A Cast session's start and end reach CastManager through the app's session listener: the casting
 * screen follows them, and the listener logs each, the end with whether media was on the device.
 */
@RunWith(RobolectricTestRunner::class)
class CastSessionTest : PlaybackStand() {
    @Before
    fun freshCast() {
        CastContext.resetStandIn()
        MediaRouter.resetStandIn()
    }

    @Test
    fun aSessionsStartAndEndReachCastManager() {
        signInPaid()
        seedTitle(104)
        activity = startApp()
        play("Midnight at Kessler Station")
        until("the player playing", 40_000) { PlayerCache.player?.isPlaying == true }
        click("Transmitir")
        until("the device listed") { shows("Sala TV") }
        click("Sala TV")
        until("the device playing", 20_000) { StandInCastDevice.INSTANCE.playerState == MediaStatus.PLAYER_STATE_PLAYING }
        until("the casting screen") { shows("Transmitindo para Sala TV") }
        val manager = CastManagers.of(activity)
        until("the loaded media marked active") { manager.mediaActive.value }
        // The session ends outside the app (the system's Cast control).
        CastContext.getSharedInstance(activity).sessionManager.endCurrentSession(true)
        until("the casting screen gone") { !shows("Transmitindo para Sala TV") }
        assertEquals(false, manager.mediaActive.value)
        @Suppress("UNCHECKED_CAST")
        val logged = (AnalyticsBatcher::class.java.getDeclaredField("pending").apply { isAccessible = true }
            .get(AnalyticsBatcher) as Collection<AnalyticsEvent>).filter { it.event == "cast_session" }
        assertEquals(listOf("started" to null, "ended" to true), logged.map { it.message to it.data["had_media"] })
    }
}
