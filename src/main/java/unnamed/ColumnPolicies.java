/*
 * Hands out Compose's own column measure policy for a given vertical arrangement and horizontal
 * alignment, read within the caller's composition.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** A column's measure policy (Compose's, which Column itself remembers). */
public final class ColumnPolicies {
    /**
     * The private constructor keeps the class to static use.
     */
    private ColumnPolicies() {
    }

    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
