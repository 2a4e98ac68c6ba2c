// Stand-in for androidx.mediarouter (not the library): two routes, this device's own (the default)
// and the stand-in Cast device's, whose selection starts a Cast session (CastContext's session
// manager) and whose unselection ends it.
package androidx.mediarouter.media;

import android.content.Context;
import com.google.android.gms.cast.framework.CastContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaRouter {
    public static final int UNSELECT_REASON_STOPPED = 2;
    public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;
    public static final String CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";
    private static MediaRouter instance;
    private final Context context;
    private final List<RouteInfo> routes = new ArrayList<>();
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private RouteInfo selected;

    private MediaRouter(Context context) {
        this.context = context;
        routes.add(new RouteInfo(this, "DEFAULT_ROUTE", "Este aparelho", null));
        selected = routes.get(0);
    }

    public static synchronized MediaRouter getInstance(Context context) {
        // Any thread may call this; the library requires the main thread.
        if (instance == null) instance = new MediaRouter(context.getApplicationContext());
        return instance;
    }

    public List<RouteInfo> getRoutes() {
        return new ArrayList<>(routes);
    }

    public RouteInfo getSelectedRoute() {
        return selected;
    }

    /** Discovery (with a Cast category asked for) finds the stand-in device and tells the callbacks. */
    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        // Flags are ignored and a repeated callback is added twice; the library instead updates
        // that callback's flags.
        callbacks.add(callback);
        if (routes.size() == 1 && selector.getControlCategories().stream().anyMatch(c -> c.startsWith(CAST_CATEGORY))) {
            String appId = CastContext.getSharedInstance(context).getCastOptions().getReceiverApplicationId();
            RouteInfo device = new RouteInfo(this, "cast-standin", "Sala TV", CAST_CATEGORY + "/" + appId);
            routes.add(device);
            for (Callback c : callbacks) c.onRouteAdded(this, device);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void selectRoute(RouteInfo route) {
        selected = route;
        // Callbacks run at once on this thread and the old route gets no onRouteUnselected; the
        // library posts both events through its main-thread handler.
        for (Callback c : callbacks) c.onRouteSelected(this, route);
        if (route.category != null) CastContext.getSharedInstance(context).getSessionManager().startSession();
    }

    public void unselect(int reason) {
        RouteInfo was = selected;
        // The reason is ignored; the library throws IllegalArgumentException for one outside its
        // defined range.
        selected = routes.get(0);
        for (Callback c : callbacks) c.onRouteUnselected(this, was);
    }

    /** The stand-in's side: forgets the routes, as a new process would (tests). */
    public static synchronized void resetStandIn() {
        instance = null;
    }

    public abstract static class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }

    public static final class RouteInfo {
        private final MediaRouter router;
        private final String id;
        private final String name;
        final String category;

        RouteInfo(MediaRouter router, String id, String name, String category) {
            this.router = router;
            this.id = id;
            this.name = name;
            this.category = category;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isDefault() {
            return category == null;
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            return category != null && selector.getControlCategories().contains(category);
        }

        public void select() {
            router.selectRoute(this);
        }
    }
}
