/*
 * Forwards MediaRouter volume requests to a RouterVolumeHandler. Set requests go to its a method
 * and update requests to its b method, each with the route and volume passed through unchanged.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouterVolumeCallback extends MediaRouter.VolumeCallback
{
    public final RouterVolumeHandler listener;

    public RouterVolumeCallback(RouterVolumeHandler listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onVolumeSetRequest(MediaRouter.RouteInfo routeInfo, int volume)
    {
        listener.a(routeInfo, volume);
    }

    @Override
    public final void onVolumeUpdateRequest(MediaRouter.RouteInfo routeInfo, int volume)
    {
        listener.b(routeInfo, volume);
    }
}
