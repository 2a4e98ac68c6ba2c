package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;

/**
 * Compiler-outlined steps: a node's key hash set as node emission sets it (s), a string in its own
 * replace group (l), the next replace group's remembered value (j), three nodes closed (u), two
 * strings joined (m).
 */
public final class L6 {
    private L6() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void s(int keyHash, Composer composer, int value, E3 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, (Function2) setter.value);
    }

    public static String l(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, composer2, 0);
        composer.endReplaceGroup();
        return text;
    }

    public static Object j(Ok composer, boolean node, int key) {
        composer.p(node);
        composer.U(key);
        return composer.K();
    }

    public static void u(Composer composer, boolean first, boolean second, boolean third) {
        composer.endNode();
        composer.endNode();
        composer.endNode();
    }

    public static String m(String first, String second) {
        return first + second;
    }
}
