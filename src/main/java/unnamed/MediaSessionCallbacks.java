/*
 * Supplies default bodies for media session callback methods as static functions that take the
 * callback itself as their first argument. Connections are accepted, and ratings and custom
 * commands get an immediate SessionResult with code -6. Media button intents are reported as not
 * handled, one hook returns an already failed future, one returns 0 and the rest do nothing. Added
 * media items pass only if each has a local configuration, and the start-position variant builds
 * on the callback's own onAddMediaItems.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import java.util.List;

public abstract class MediaSessionCallbacks {

    /**
     * Fails the whole request if any item lacks localConfiguration, returning a future already
     * completed with an UnsupportedOperationException. Otherwise the same list comes back in an
     * immediate future, which is also the result for an empty list.
     */
    public static ListenableFuture validateMediaItems(
            final MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controller,
            final List mediaItems) {
        for (MediaItem mediaItem : (List<MediaItem>) mediaItems) {
            if (mediaItem.localConfiguration == null) {
                UnsupportedOperationException exception = new UnsupportedOperationException();
                AbstractFuture future = new SettableFuture();
                future.setException(exception);
                return future;
            }
        }
        return CommonUtils.immediateFuture(mediaItems);
    }

    public static MediaSession.ConnectionResult acceptConnection(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        // Accepts every controller, using AcceptedResultBuilder with nothing changed from its
        // defaults.
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(session).build();
    }

    public static ListenableFuture customCommandUnsupported(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo browser,
            SessionCommand customCommand,
            Bundle args) {
        return CommonUtils.immediateFuture(new SessionResult(-6));
    }

    public static void disconnected(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
    }

    public static boolean handleMediaButton(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controllerInfo,
            Intent intent) {
        return false;
    }

    /**
     * Returns a future that has already failed with UnsupportedOperationException, so anyone
     * waiting on it sees the failure at once.
     */
    public static ListenableFuture unsupportedFuture(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        UnsupportedOperationException exception = new UnsupportedOperationException();
        AbstractFuture future = new SettableFuture();
        future.setException(exception);
        return future;
    }

    public static int defaultResult(
            MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, int param) {
        return 0;
    }

    public static void rejectPlayerCommands(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controller,
            Player.Commands param) {
    }

    public static void playerCommandsIgnored(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controller) {
    }

    /**
     * Delegates to the callback's onAddMediaItems and, once that future completes, pairs the items
     * it produced with the given start index and position. The items paired are therefore the ones
     * onAddMediaItems returned, not necessarily those passed in.
     */
    public static ListenableFuture addMediaItemsWithStartPosition(
            MediaSession.Callback callback,
            final MediaSession session,
            final MediaSession.ControllerInfo controller,
            List mediaItems,
            final int startIndex,
            final long startPositionMs) {
        return Util.transformFutureAsync(callback.onAddMediaItems(session, controller, mediaItems),
                updatedMediaItems -> CommonUtils.immediateFuture(new MediaSession.MediaItemsWithStartPosition(
                        (List) updatedMediaItems, startIndex, startPositionMs)));
    }

    /**
     * Rejects the rating with a completed future of code -6, the same answer
     * customCommandUnsupported gives.
     */
    public static ListenableFuture rejectRating(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controller,
            Rating rating) {
        return CommonUtils.immediateFuture(new SessionResult(-6));
    }

    public static ListenableFuture rejectMediaItemRating(
            MediaSession.Callback callback,
            MediaSession session,
            MediaSession.ControllerInfo controller,
            String mediaId,
            Rating rating) {
        return CommonUtils.immediateFuture(new SessionResult(-6));
    }
}
