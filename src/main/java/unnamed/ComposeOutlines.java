package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * The compiler-outlined "string in its own replace group" step of the decompiled screens
 * (ComposeOutlines.groupedStringResource, HashUtils.stringResource, ComposerUtils.getStringAt):
 * opens a replace group with key, reads the string resId and closes the group. The composer is
 * passed twice, as the outlined calls do.
 */
public final class ComposeOutlines {
    private ComposeOutlines() {
    }

    public static String groupedStringResource(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, composer2, 0);
        composer.endReplaceGroup();
        return text;
    }
}
