/*
 * Interface for producing a press indicator for a view, plus an enabled check.
 */
package unnamed;

import android.view.View;

public interface PressIndicationSource {
    PressIndicator createIndicator(View view, boolean flag, long value, float first, float second, boolean secondFlag, IndicatorOptions options, float third);

    boolean isEnabled();
}
