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

    /** updateCompositeKey under the name that UpdateUiKt uses. */
    @SuppressWarnings("rawtypes")
    public static void updateCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKey(keyHash, composer, value, setter);
    }

    /** Closes as many emitted nodes as it is given flags (UpdateUiKt's banner closes three at once). */
    public static void endNodes(Composer composer, boolean... nodes) {
        for (boolean ignored : nodes) {
            composer.endNode();
        }
    }

    /** Closes the current replace group, opens the next one under [key] and reads its remembered value. */
    public static Object nextRememberedValue(Composer composer, boolean unused, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static String formatRange(String start, String separator, String end) {
        return start + separator + end;
    }

    /** nextRememberedValue as RemoteUiComponents calls it, on its composer (so nothing remembered reads as EmptyMarker). */
    public static Object endAndStartGroup(unnamed.Composer composer, boolean node, int key) {
        composer.p(node);
        composer.U(key);
        return composer.K();
    }

    /** getStringAt under the name that RemoteUiComponents uses. */
    public static String stringInGroup(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        return getStringAt(composer, key, resId, composer2, unused);
    }

    /** updateCompositeKeyHash with RemoteUiComponents' setter holder. */
    public static void updateKeyHash(int keyHash, Composer composer, int value, NodeSetter setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter.value);
    }
}
