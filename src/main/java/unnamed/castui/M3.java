/*
 * Thin Java entry points to Compose: L and M read a string resource through the given composer
 * with zero changed flags, and C returns a new n10 typed as uV.
 */
package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** stringResource (L, and M with arguments) and mutableIntStateOf (C). */
public final class M3 {
    private M3() {
    }

    public static String L(int resId, Composer composer) {
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    /**
     * args fill the resource's format placeholders.
     */
    public static String M(int resId, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(resId, args, composer, 0);
    }

    public static uV C(int value) {
        return new n10(value);
    }
}
