/*
 * Holds either a loaded Typeface with result code 0, or only a result code with a null typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontResult(int i) {
        this.typeface = null;
        this.resultCode = i;
    }

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }
}
