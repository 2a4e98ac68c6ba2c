/*
 * Drives the volume of a MediaRouter2 routing controller that may be null, in which case both
 * volume calls and release do nothing. adjustVolume and setVolume each store the requested level
 * in lastVolume and re-arm volumeResetTask on the main looper one second after the latest change,
 * so a burst of changes keeps pushing it back. adjustVolume starts from lastVolume once it is
 * non-negative and from the controller's reported volume otherwise. When the controller's hints
 * carry a Messenger, a second Messenger backed by ReplyHandler is created alongside it.
 */
package unnamed;

import android.media.MediaRouter2;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps a [MediaRouter2.RoutingController] to handle volume changes.
 */
public final class MediaRouteVolumeController extends RouteControllerBase {
    public final String routeId;
    public final MediaRouter2.RoutingController routingController;
    public final Handler mainHandler;
    public final TaskRunnable volumeResetTask;

    public final SparseArray pendingRequests;

    public final Messenger clientMessenger;

    public final Messenger serviceMessenger;

    public final AtomicInteger requestIdCounter;

    public ControllerCallback controllerCallback;

    public int lastVolume;

    public MediaRouteVolumeController(MediaRouter2.RoutingController controller, String routeId) {
        this.requestIdCounter = new AtomicInteger(1);
        this.pendingRequests = new SparseArray();
        this.volumeResetTask = new TaskRunnable(20, this);
        // -1 marks that no level has been sent yet, so the first adjustVolume reads the
        // controller's own volume.
        this.lastVolume = -1;
        this.routingController = controller;
        this.routeId = routeId;

        Bundle controlHints = controller != null ? controller.getControlHints() : null;
        // A null controller, missing hints or no Messenger under this key all leave
        // clientMessenger null, and then serviceMessenger is null too.
        this.clientMessenger = controlHints != null ? (Messenger) controlHints.getParcelable("androidx.mediarouter.media.KEY_MESSENGER") : null;

        this.serviceMessenger = this.clientMessenger != null ? new Messenger(new ReplyHandler(this)) : null;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void adjustVolume(int delta) {
        MediaRouter2.RoutingController controller = this.routingController;

        if (controller == null) {
            return;
        }

        int currentVolume = this.lastVolume;
        // Clamps to 0..max: with lastVolume -1, controller volume 7, max 10 and delta +5, min(12,
        // 10) gives 10, and from 3 with delta -9, max(0, -6) gives 0.
        int newVolume = Math.max(0, Math.min((currentVolume < 0 ? controller.getVolume() : currentVolume) + delta, this.routingController.getVolumeMax()));

        this.lastVolume = newVolume;
        this.routingController.setVolume(newVolume);

        // Removing before posting keeps at most one pending reset, due 1000 ms after the latest
        // change.
        this.mainHandler.removeCallbacks(this.volumeResetTask);
        this.mainHandler.postDelayed(this.volumeResetTask, 1000L);
    }

    @Override
    public final void release() {
        if (this.routingController != null) {
            this.routingController.release();
        }
    }

    @Override
    public final void setVolume(int volume) {
        MediaRouter2.RoutingController controller = this.routingController;
        if (controller == null) {
            return;
        }

        // Unlike adjustVolume, the value is sent and stored without clamping to 0..max.
        controller.setVolume(volume);
        this.lastVolume = volume;
        this.mainHandler.removeCallbacks(this.volumeResetTask);
        this.mainHandler.postDelayed(this.volumeResetTask, 1000L);
    }
}
