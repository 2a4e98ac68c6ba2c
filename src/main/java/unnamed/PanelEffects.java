/*
 * Keeps the screen awake while the status panel is composed: apply reads the composition's View
 * and registers a DisposableEffect that turns keep-screen-on on, and off again when the effect is
 * disposed.
 */
package unnamed;

import android.view.View;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function1;

/** The status panel's effect on its window: the screen stays on while the panel shows. */
public final class PanelEffects {
    private PanelEffects() {
    }

    public static void apply(int kind, Composer composer) {
        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        Function1<DisposableEffectScope, DisposableEffectResult> keepOn = scope -> {
            view.setKeepScreenOn(true);
            // Clearing the flag on dispose lets the screen sleep once the panel leaves.
            return () -> view.setKeepScreenOn(false);
        };
        // Keyed on the view, so a new View disposes the old effect before the new one runs.
        EffectsKt.DisposableEffect(view, keepOn, composer, 0);
    }
}
