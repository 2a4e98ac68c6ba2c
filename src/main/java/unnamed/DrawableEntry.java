/*
 * Immutable value pairing a bitmap drawable with a flag, compared field by field.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableEntry {

    public final BitmapDrawable drawable;

    public final boolean flag;

    public DrawableEntry(BitmapDrawable drawable, boolean flag) {
        this.drawable = drawable;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableEntry)) {
            return false;
        }
        DrawableEntry other = (DrawableEntry) obj;
        if (!this.drawable.equals(other.drawable) || this.flag != other.flag) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 for true and false match Boolean.hashCode, so equal entries hash alike as
        // long as the drawable's equals and hashCode agree.
        return (this.drawable.hashCode() * 31) + (this.flag ? 1231 : 1237);
    }
}
