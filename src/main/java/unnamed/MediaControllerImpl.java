/*
 * Passes the context and session token to its superclass constructor and adds no behavior of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class MediaControllerImpl extends android.support.v4.media.session.b {
    public MediaControllerImpl(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
