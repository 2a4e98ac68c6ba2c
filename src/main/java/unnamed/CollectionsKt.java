package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import java.util.Locale;

/** The status panel's LaunchedEffect, and its speed text. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static void launchedEffect(Composer composer, EffectBlock block, Object key) {
        EffectsKt.LaunchedEffect(key, PlayerStatusPartsKt.effectBody(block), composer, 0);
    }

    /** A speed in bytes a second: "—" without one, "850 KB/s" under 1 MB/s, else "1,5 MB/s" (pt-BR). */
    public static String formatSpeed(Integer bytesPerSecond) {
        if (bytesPerSecond == null) {
            return "\u2014";
        }
        Locale locale = Locale.forLanguageTag("pt-BR");
        double kilobytes = Math.max(0, bytesPerSecond) / 1024.0;
        return kilobytes < 1024.0 ? String.format(locale, "%.0f KB/s", kilobytes) : String.format(locale, "%.1f MB/s", kilobytes / 1024.0);
    }

    /** A list of the given items (SpinnerKt's gradient colours). */
    public static java.util.List<Object> listOf(Object[] items) {
        return java.util.Arrays.asList(items);
    }
}
