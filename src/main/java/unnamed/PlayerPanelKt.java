package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The player panel's names as the decompiled files call them: ValueStepper, the settings row
 * (SettingsRow); the speed and scale steps of the player's controls and its track choice
 * (PlayerPanel.kt).
 */
public final class PlayerPanelKt {
    public static final java.util.List<Float> PLAYBACK_SPEEDS = PlayerPanels.PLAYBACK_SPEEDS;
    public static final java.util.List<Integer> SCALE_LABELS = PlayerPanels.SCALE_LABELS;

    private PlayerPanelKt() {
    }

    public static void selectTrack(androidx.media3.common.Player player, int type, int index) {
        PlayerPanels.selectTrack(player, type, index);
    }

    public static void ValueStepper(String title, String value, String hint, Modifier modifier, ImageVector icon,
            Function2 trailing, Function0 onClick, Composer composer, int changed, int defaults) {
        SettingsRowKt.SettingsRow(title, value, hint, modifier, icon, trailing, onClick, composer, changed, defaults);
    }
}
