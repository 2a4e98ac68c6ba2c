package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A size in sp (V, read by No0.b), a mutable float state (Z) and an icon (g). */
public final class QR {
    private QR() {
    }

    public static long V(int sp) {
        return sp;
    }

    public static m10 Z(float value) {
        return new m10(value);
    }

    public static void g(NF icon, String description, Modifier modifier, xc tint, Composer composer, int changed) {
        CastComposables.icon(icon, description, modifier, tint.color, composer, 0);
    }
}
