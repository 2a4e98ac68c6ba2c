/*
 * Asks the input method manager to begin stylus handwriting for the given view, an API available
 * from level 33.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingHelper {
    public static final StylusHandwritingHelper INSTANCE = new StylusHandwritingHelper();

    public final void startHandwriting(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
