/*
 * Helpers for DRM session references; isPlaceholder always answers false.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;

public abstract class DrmSessionUtil {
    public static boolean isPlaceholder(DrmSession drmSession) {
        return false;
    }

    public static void swapSession(DrmSession drmSession, DrmSession drmSession2) {
        // The same reference leaves counts untouched. Otherwise the new session is acquired before
        // the old one is released, and either may be null.
        if (drmSession == drmSession2) {
            return;
        }
        if (drmSession2 != null) {
            drmSession2.acquire(null);
        }
        if (drmSession != null) {
            drmSession.release(null);
        }
    }
}
