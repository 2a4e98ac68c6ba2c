package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** A row's measure policy under the name that UpdateUiKt calls it by (see RowLayout). */
public final class BoxMeasurePolicy {
    private BoxMeasurePolicy() {
    }

    public static MeasurePolicy rememberRowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowLayout.measurePolicy(arrangement, alignment, composer, changed);
    }

    /** The same, under the name that AccountPickerKt uses. */
    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return rememberRowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The same, under the name and type that PlayerStatusKt uses. */
    public static RowMeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(rememberRowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
