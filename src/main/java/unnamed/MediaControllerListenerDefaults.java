/*
 * Default bodies for MediaController.Listener callbacks, each taking the listener as an explicit
 * first argument. The notification callbacks do nothing. The two that must answer a request, a
 * custom command and setting media items, reply at once with a SessionResult carrying code -6
 * wrapped by UiHelpers.wrapNullable.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionError;
import androidx.media3.session.SessionResult;

import java.util.List;

public abstract class MediaControllerListenerDefaults {
    public static void onAvailableCommandsChanged(MediaController.Listener listener, MediaController controller, SessionCommands commands) {
    }

    public static PendingResult onCustomCommand(MediaController.Listener listener, MediaController controller, SessionCommand command, Bundle bundle) {
        // Neither the command nor the bundle is read, so every custom command gets the same
        // result.
        return UiHelpers.wrapNullable(new SessionResult(-6));
    }

    public static void onCustomLayoutChanged(MediaController.Listener listener, MediaController controller, List layout) {
    }

    public static void onDisconnected(MediaController.Listener listener, MediaController controller) {
    }

    public static void onPlayerError(MediaController.Listener listener, MediaController controller, SessionError error) {
    }

    public static void onExtrasChanged(MediaController.Listener listener, MediaController controller, Bundle bundle) {
    }

    public static void onSessionActivityChanged(MediaController.Listener listener, MediaController controller, PendingIntent intent) {
    }

    public static PendingResult onSetMediaItems(MediaController.Listener listener, MediaController controller, List items) {
        // The item list is ignored, and the reply matches the one from onCustomCommand.
        return UiHelpers.wrapNullable(new SessionResult(-6));
    }
}
