/*
 * Wraps a locale list behind LocaleListInterface. On API 24 and above it uses a platform
 * LocaleList wrapper, and below that a legacy array-backed list. Equality, hashing and toString
 * all defer to the wrapped impl, so two instances match exactly when their impls do.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built during class initialization from zero locales and returned for null or empty tag
     * strings.
     */
    public static final LocaleListCompat EMPTY = ofLocales();

    public final LocaleListInterface impl;

    public LocaleListCompat(LocaleListInterface impl) {
        this.impl = impl;
    }

    public int hashCode() {
        return impl.hashCode();
    }

    public String toString() {
        return impl.toString();
    }

    public boolean equals(Object other) {
        return other instanceof LocaleListCompat && impl.equals(((LocaleListCompat)other).impl);
    }

    public static LocaleListCompat ofLocales(Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24)
        {
            LocaleList localeList = LocaleListApi24.createLocaleList(locales);
            return new LocaleListCompat(new LocaleListWrapper(localeList));
        }
        return new LocaleListCompat(new LocaleListLegacy(locales));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if(str == null || str.isEmpty()) return EMPTY;
        // The limit of -1 keeps empty pieces, so "en,,fr" yields three tags, each parsed by
        // LocaleTagParser.
        String[] vals = str.split(",", -1);
        Locale[] Holder = new Locale[vals.length];
        for(int i = 0; i < Holder.length; i++) Holder[i] = LocaleTagParser.parseLocaleTag(vals[i]);

        return ofLocales(Holder);
    }
}
