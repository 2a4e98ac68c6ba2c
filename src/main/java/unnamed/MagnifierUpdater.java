/*
 * Applies an optional zoom and packed source and magnifier positions to a platform Magnifier. Each
 * packed long is split into its x and y offsets before the call.
 */
package unnamed;

import android.widget.Magnifier;

public final class MagnifierUpdater extends MagnifierWrapper {
    @Override
    public final void update(long sourceCenter, long magnifierCenter, float zoom) {
        // A NaN zoom means none was given, so the magnifier keeps its current zoom.
        if (!Float.isNaN(zoom)) {
            magnifier.setZoom(zoom);
        }
        // With no specified magnifier center, the two-argument show lets the platform place the
        // magnifier at its default offset from the source point.
        if (CommonUtils.isSpecified(magnifierCenter)) {
            magnifier.show(DownloadEvent.offsetX(sourceCenter), DownloadEvent.offsetY(sourceCenter), DownloadEvent.offsetX(magnifierCenter), DownloadEvent.offsetY(magnifierCenter));
        } else {
            magnifier.show(DownloadEvent.offsetX(sourceCenter), DownloadEvent.offsetY(sourceCenter));
        }
    }

    public MagnifierUpdater(Magnifier magnifier) {
        super(magnifier);
    }
}
