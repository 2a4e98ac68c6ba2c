/*
 * A press-indication source that reports itself disabled, yet still wraps a platform Magnifier on
 * the given view when asked for an indicator.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements PressIndicationSource {
    public static final MagnifierFactory INSTANCE = new MagnifierFactory();

    /**
     * Every argument except view is ignored.
     */
    @Override // unnamed.PressIndicationSource
    public final TextPaint createIndicator(View view, boolean z, long j, float f, float f2, boolean z1, Density density, float f3) {
        return new MagnifierHandle(new Magnifier(view));
    }

    @Override // unnamed.PressIndicationSource
    public final boolean isEnabled() {
        return false;
    }
}
