package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** The decompiled screens' string lookups in a composition: stringResource with and without arguments. */
public final class ChannelKt {
    private ChannelKt() {
    }

    public static String getString(int resId, Composer composer) {
        return StringResources_androidKt.stringResource(resId, composer, 0);
    }

    public static String getString(int resId, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(resId, args, composer, 0);
    }

    /** getString under the names that UpdateUiKt uses. */
    public static String stringResource(int resId, Composer composer) {
        return getString(resId, composer);
    }

    public static String stringResourceWithArgs(int resId, Object[] args, Composer composer) {
        return getString(resId, args, composer);
    }

    /** A remembered int state (the status panel's waiting-line index). */
    public static IntStateImpl mutableIntState(int value) {
        return new IntStateImpl(value);
    }
}
