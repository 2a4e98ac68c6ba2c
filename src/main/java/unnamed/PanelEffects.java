package unnamed;

import android.view.View;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** The status panel's effect on its window: the screen stays on while it shows. */
public final class PanelEffects {
    private PanelEffects() {
    }

    public static void apply(int kind, Composer composer) {
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        view.setKeepScreenOn(true);
    }
}
