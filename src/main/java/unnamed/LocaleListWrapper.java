/*
 * Wraps an android.os.LocaleList behind LocaleListInterface and delegates tags, indexing, hashing
 * and the text form to it.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper
    implements
        LocaleListInterface
{
    public final LocaleList localeList;

    public LocaleListWrapper(
        Object localeList)
    {
        // The argument must be a LocaleList; any other object fails this cast with
        // ClassCastException.
        this.localeList = (LocaleList)localeList;
    }

    @Override
    public String toLanguageTags()
    {
        return localeList.toLanguageTags();
    }

    @Override
    public Object unwrap()
    {
        return localeList;
    }

    @Override
    public boolean equals(
        Object obj)
    {
        // Equality compares the wrapped list with whatever the other object unwraps, so two
        // wrappers of equal lists are equal and hash alike.
        return
            localeList.equals(
                ((LocaleListInterface)obj).unwrap());
    }

    @Override
    public Locale get(
        int index)
    {
        return localeList.get(index);
    }

    @Override
    public int hashCode()
    {
        return localeList.hashCode();
    }

    @Override
    public String toString()
    {
        return localeList.toString();
    }
}
