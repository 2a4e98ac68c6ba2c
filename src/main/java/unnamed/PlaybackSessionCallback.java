/*
 * Controllers connect with the standard session commands plus one custom stop action. When that
 * action arrives, onCustomCommand ends playback. Every other custom command falls through to the
 * interface's default handling.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.util.concurrent.ListenableFuture;
import com.norlemex.tv.playback.PlaybackService;

/**
 * Session callback registered on the MediaSession. Offers the custom stop command to connected
 * controllers and, when that command arrives, releases the player cache and stops the service.
 */
public final class PlaybackSessionCallback implements MediaSession.Callback {
    public final PlaybackService service;

    public PlaybackSessionCallback(PlaybackService service) {
        this.service = service;
    }

    @Override
    public MediaSession.ConnectionResult onConnect(
            MediaSession session,
            MediaSession.ControllerInfo controller
    ) {
        // Every controller is accepted; buildUpon keeps the default command set and only adds the
        // stop command to it.
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(
                        MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                                .add(new SessionCommand("com.norlemex.tv.playback.STOP", Bundle.EMPTY))
                                .build()
                )
                .build();
    }

    @Override
    public ListenableFuture<SessionResult> onCustomCommand(
            MediaSession session,
            MediaSession.ControllerInfo controller,
            SessionCommand customCommand,
            Bundle args
    ) {
        // Only the action string is compared, and args are ignored. It must stay identical to the
        // string offered in onConnect, or controllers could not send a command that matches.
        if (Intrinsics.areEqual(customCommand.customAction, "com.norlemex.tv.playback.STOP")) {
            // The cache is released before the service is asked to stop.
            PlayerCache.release();
            service.stopSelf();
            return UiHelpers.wrapNullable(new SessionResult(SessionResult.RESULT_SUCCESS));
        }
        // Unrecognised commands get the default behaviour of MediaSession.Callback rather than a
        // result from here.
        return MediaSession.Callback.super.onCustomCommand(session, controller, customCommand, args);
    }
}
