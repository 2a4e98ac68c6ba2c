/*
 * Holds ApiLevel 26 when the lowercased build fingerprint is exactly robolectric, and null
 * otherwise; the value is set once at class load.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class TestEnvironment {
    public static final ApiLevel api;

    static {
        boolean isRobolectric = Build.FINGERPRINT.toLowerCase(Locale.ROOT).equals("robolectric");
        api = isRobolectric ? new ApiLevel(26) : null;
    }
}
