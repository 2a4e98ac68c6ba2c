/*
 * Exposes a static mode value that class initialization fixes at 0.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricCheck {
    public static final int mode;

    static {
        mode = 0;
        Build.FINGERPRINT.toLowerCase(Locale.ROOT).equals("robolectric");
    }
}
