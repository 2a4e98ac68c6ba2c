/*
 * Immutable snapshot of the pause, seek and skip flags taken from a MediaOptionsBuilder.
 */
package unnamed;

import android.os.Bundle;

public final class MediaOptions {
    public final boolean allowPause;
    public final boolean allowSeek;
    public final boolean allowSkip;
    public final Bundle extras;

    public MediaOptions(MediaOptionsBuilder b) {
        this.allowPause = b.allowPause;
        this.allowSeek = b.allowSeek;
        this.allowSkip = b.allowSkip;
        // extras is always Bundle.EMPTY; nothing from the builder reaches it.
        this.extras = Bundle.EMPTY;
    }
}
