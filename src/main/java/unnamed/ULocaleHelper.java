/*
 * Static bridges to android.icu ULocale: likely-subtag expansion, conversion from Locale and
 * script lookup. Object arguments must be ULocale or the cast throws.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleHelper {
    public static ULocale addLikelySubtagsOf(Object value) {
        return ULocale.addLikelySubtags((ULocale) value);
    }

    public static ULocale fromLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScriptOf(Object value) {
        return ((ULocale) value).getScript();
    }
}
