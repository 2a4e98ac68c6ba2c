/*
 * Layout params subclass adding spanIndex, spanSize, a fullSpan flag and three state flags; each
 * constructor only passes its arguments to the matching base constructor, leaving the added fields
 * at their defaults.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends BaseLayoutParams {
    public int spanIndex;
    public int spanSize;
    public boolean fullSpan;
    public boolean dirty;
    public boolean anchored;
    public boolean ignored;

    public ExtraLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtraLayoutParams(int width, int height) {
        super(width, height);
    }
}
