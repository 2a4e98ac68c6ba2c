/*
 * Reads the script subtag of a given Locale through Locale.getScript.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleScripts {
    public static String getScript(Locale locale) {
        return locale.getScript();
    }
}
