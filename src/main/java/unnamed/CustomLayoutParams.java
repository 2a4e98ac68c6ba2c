/*
 * Layout parameters that add gravity and flags fields to BaseLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends BaseLayoutParams {
    public int gravity;
    public int flags;

    public CustomLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets gravity to -1; the other constructors leave it at Java's
        // default of 0.
        this.gravity = -1;
        this.flags = 0;
    }

    public CustomLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
