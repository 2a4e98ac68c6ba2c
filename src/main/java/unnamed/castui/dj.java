package unnamed.castui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

/** A column's measure policy (Compose's, which Column itself remembers). */
public final class dj {
    private dj() {
    }

    public static fj a(c9 arrangement, hc alignment, Composer composer, int changed) {
        return new fj(unnamed.ColumnLayout.measurePolicy((Arrangement.Vertical) arrangement.value, alignment.value, composer, 0));
    }
}
