/*
 * Contract for a media route provider: attach to a context and session, release, check routes,
 * handle events, register listeners.
 */
package unnamed;

import android.content.Context;

public interface MediaRouteCallback {
    void onSessionChanged(MenuGroup session, boolean connected);

    boolean isRouteSupported(MenuEntry route);

    void onListenerAdded(PresenterCallback listener);

    boolean canDisconnect(MenuEntry route);

    void release();

    void attach(Context context, MenuGroup session);

    boolean handleEvent(SubMenuGroup event);

    boolean isActive();
}
