/*
 * Pairs a router callback, checked by checkNotNull, with a handler bound to the main looper, so
 * work posted through it runs on the main thread.
 */
package unnamed;

import android.os.Looper;

public final class MediaRouterListener {
    public static final TagLogger logger = new TagLogger("MediaRouterOPTListener", null);
    public final RouterCallback callback;
    public final LooperHandler handler;

    public MediaRouterListener(RouterCallback callback) {
        Checks.checkNotNull(callback);
        this.callback = callback;
        this.handler = new LooperHandler(Looper.getMainLooper(), 3);
    }
}
