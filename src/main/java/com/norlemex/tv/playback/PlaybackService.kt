package com.norlemex.tv.playback

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import unnamed.PlaybackSessionCallback
import unnamed.PlayerCache

/**
 * The app's media session service: it runs while a title plays (the player screen starts it,
 * PlaybackLauncher stops it), and puts a media session around the one player that [PlayerCache]
 * holds, so that the system's media controls and other controllers reach it.
 * [PlaybackSessionCallback] answers the controllers, with its custom stop command.
 */
class PlaybackService : MediaSessionService() {
    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        // The player screen makes the player before it starts the service; a service started on
        // its own makes the player and hands it to PlayerCache, as the screen would.
        val player = PlayerCache.player ?: ExoPlayer.Builder(this).build().also { PlayerCache.setPlayer(it, "service") }
        session = MediaSession.Builder(this, player).setCallback(PlaybackSessionCallback(this)).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    /** The session that the service holds, for the player screen and its controllers. */
    fun session(): MediaSession? = session

    override fun onDestroy() {
        // The player stays with PlayerCache; only the session goes.
        session?.release()
        session = null
        super.onDestroy()
    }
}
