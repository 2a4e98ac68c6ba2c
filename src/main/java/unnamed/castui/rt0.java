/*
 * c20, WR, nd0 and fj values are unwrapped to their inner value before ComposeUpdater.set runs,
 * and any other value goes through as it is.
 */
package unnamed.castui;

import androidx.compose.runtime.Composer;

/** Compose's Updater.set, with the policies and locals taken out of their holders. */
public final class rt0 {
    private rt0() {
    }

    /**
     * A single call unwraps at most one level, and setter.value supplies the underlying setter.
     */
    public static void a(Composer composer, E3 setter, Object value) {
        if (value instanceof c20) {
            value = ((c20) value).value;
        } else if (value instanceof WR) {
            value = ((WR) value).value;
        } else if (value instanceof nd0) {
            value = ((nd0) value).value;
        } else if (value instanceof fj) {
            value = ((fj) value).value;
        }
        unnamed.ComposeUpdater.set(composer, setter.value, value);
    }
}
