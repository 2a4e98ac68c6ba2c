package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** The font families of the app's titles. */
public final class AppFonts {
    private AppFonts() {
    }

    public static final FontFamily Display = FontFamily.Companion.getDefault();
}
