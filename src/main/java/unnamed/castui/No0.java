package unnamed.castui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Material's Text, as compiled code calls it: a set bit of defaults leaves that parameter at Text's
 * default (the sizes from QR.V are in sp).
 */
public final class No0 {
    private No0() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, rA fontWeight, Uz fontFamily,
            long letterSpacing, Object textDecoration, Sn0 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Object style, Composer composer, int changed, int changed1, int defaults) {
        CastComposables.text(text, modifier != null ? modifier : Modifier.Companion, color, (defaults & 8) != 0 ? 0 : fontSize,
                fontWeight != null ? fontWeight.value : null, fontFamily != null ? fontFamily.value : null,
                textAlign != null && (defaults & 0x200) == 0 ? textAlign.value : 0, (defaults & 0x800) != 0 ? 1 : overflow,
                (defaults & 0x2000) != 0 ? Integer.MAX_VALUE : maxLines, composer, 0);
    }
}
