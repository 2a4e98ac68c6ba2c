package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ValueStepper: the settings row (SettingsRow), under the name that the player's panels call it by. */
public final class PlayerPanelKt {
    private PlayerPanelKt() {
    }

    /** The player's speeds and picture scales (PlayerPanel.kt, whose facade is PlayerPanelUi), for CarouselAdvanceAction. */
    public static final java.util.List<Float> PLAYBACK_SPEEDS = PlayerPanelUi.PLAYBACK_SPEEDS;
    public static final java.util.List<Integer> SCALE_LABELS = PlayerPanelUi.SCALE_LABELS;

    public static void ValueStepper(String title, String value, String hint, Modifier modifier, ImageVector icon,
            Function2 trailing, Function0 onClick, Composer composer, int changed, int defaults) {
        SettingsRowKt.SettingsRow(title, value, hint, modifier, icon, trailing, onClick, composer, changed, defaults);
    }
}
