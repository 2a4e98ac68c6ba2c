package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** SpinnerKt's (the app's logo badge) calls that no file holds: its styled logo text, and a modifier's alpha. */
public final class SpinnerParts {
    private SpinnerParts() {
    }

    /** Material's Text in the logo's style (its brush, size, weight, font and spacing); the other slots are its defaults. */
    public static void logoText(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            Object fontFamily, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        SpinnerTextKt.styledText(text, maxLines, style, composer, 0);
    }

    public static Modifier applyAlpha(Modifier modifier, float alpha) {
        return SpinnerTextKt.alpha(modifier, alpha);
    }
}
