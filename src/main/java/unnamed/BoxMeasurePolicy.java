package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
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

    /** The same, under the name and type that PlayerStatusKt uses; on a phone the row wraps (FlowRow's policy), as the player's controls do. */
    public static RowMeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        if (!Boolean.TRUE.equals(PlayerPrefs.INSTANCE.isTv())) {
            return new RowMeasurePolicy(FlowLayoutKt.rowMeasurementHelper(arrangement, Arrangement.INSTANCE.getTop(), Integer.MAX_VALUE, composer, 0));
        }
        return new RowMeasurePolicy(rememberRowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
