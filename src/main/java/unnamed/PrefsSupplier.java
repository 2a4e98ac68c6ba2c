/*
 * Supplies a context's default shared preferences as a Function0, which PrefsCreator.create can
 * invoke.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;

/** The app's default shared preferences of a context. */
public final class PrefsSupplier implements Function0<Object> {
    private final Context context;

    public PrefsSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Matches the name PreferenceManager's default preferences use, so both open one file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
