package unnamed;

import kotlin.jvm.functions.Function0;

/** Creates a value from its supplier (UpdateUiKt.getPrefs' shared preferences). */
public final class PrefsCreator {
    private PrefsCreator() {
    }

    public static Object create(Function0<?> supplier) {
        return supplier.invoke();
    }
}
