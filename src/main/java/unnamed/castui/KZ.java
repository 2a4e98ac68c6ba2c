package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A remote image (e) and a packed colour as ARGB (X). */
public final class KZ {
    private KZ() {
    }

    public static void e(String url, String description, Modifier modifier, Composer composer, int changed) {
        unnamed.ListItemCalls.remoteImage(url, description, modifier, composer, 0);
    }

    public static int X(long color) {
        return CastComposables.argb(color);
    }
}
