/*
 * Turns an AppLocaleList into a platform locale list, which it either returns wrapped or applies
 * as a StyledTextView's text locales. Both methods gather each item's Locale, in list order, into
 * an array before calling PlatformLocales.create.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleListConverter {
    public static final LocaleListConverter INSTANCE = new LocaleListConverter();

    public final Object toPlatformLocales(AppLocaleList localeList) {
        ArrayList list1 = new ArrayList(CollectionUtils.collectionSizeOrDefault(localeList, 10));
        for (AppLocale item : (List<AppLocale>) localeList.items) {
            list1.add(item.locale);
        }
        Locale[] locales = (Locale[]) list1.toArray(new Locale[0]);
        // copyOf gives create its own array rather than the one built from the list.
        return PlatformLocales.wrap(PlatformLocales.create(Arrays.copyOf(locales, locales.length)));
    }

    public final void setLocales(StyledTextView target, AppLocaleList localeList) {
        ArrayList list1 = new ArrayList(CollectionUtils.collectionSizeOrDefault(localeList, 10));
        for (AppLocale item : (List<AppLocale>) localeList.items) {
            list1.add(item.locale);
        }
        Locale[] locales = (Locale[]) list1.toArray(new Locale[0]);
        target.setTextLocales(PlatformLocales.create(Arrays.copyOf(locales, locales.length)));
    }
}
