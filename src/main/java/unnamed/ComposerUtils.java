package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Compiler-outlined steps of the decompiled screens: a string in its own group (ComposeOutlines), a
 * layout node's key hash set as Compose's node emission sets it, and a range's two ends joined.
 */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    public static String getStringAt(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        return ComposeOutlines.groupedStringResource(composer, key, resId, composer2, unused);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateCompositeKey(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }

    public static String formatRange(String start, String separator, String end) {
        return start + separator + end;
    }
}
