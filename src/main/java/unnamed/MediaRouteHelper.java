/*
 * Static helpers for MediaRouter routes.
 */
package unnamed;

import android.media.MediaRouter;
import android.view.Display;

public abstract class MediaRouteHelper {
    public static Display getPresentationDisplay(MediaRouter.RouteInfo info) {
        try {
            return info.getPresentationDisplay();
        } catch (NoSuchMethodError err) {
            return null;
        }
    }

    public static boolean isRouteEnabled(MediaRouter.RouteInfo info) {
        return info.isEnabled();
    }
}
