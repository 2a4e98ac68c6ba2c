package unnamed.castui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;

/** A row's measure policy (Compose's, which Row itself remembers). */
public final class md0 {
    private md0() {
    }

    public static nd0 b(c9 arrangement, ic alignment, Composer composer, int changed) {
        return new nd0(unnamed.RowLayout.measurePolicy((Arrangement.Horizontal) arrangement.value, alignment.value, composer, 0));
    }
}
