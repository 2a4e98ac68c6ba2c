package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Small helpers that the decompiled callers share. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** A future that is already done with [value] (which may be null). */
    public static <T> ListenableFuture<T> wrapNullable(T value) {
        return Futures.immediateFuture(value);
    }

    /** Modifier.clip(shape): UpdateUiKt's rounded banner, buttons and panel. */
    public static androidx.compose.ui.Modifier withBorderRounded(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    /** Modifier.clip(shape) under the name that RemoteUiComponents uses. */
    public static androidx.compose.ui.Modifier clip(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return withBorderRounded(modifier, shape);
    }

    /** AccountFormContent's text field (the subtitle login's username and password): SubtitleLoginForm's TextInputField. */
    public static void TextInputField(String title, String value, boolean secret, kotlin.jvm.functions.Function1 onValueChange,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SubtitleLoginFormKt.TextInputField(title, value, secret, onValueChange, composer, 0);
    }

    /** AccountFormContent's settings row (the licenses'): the settings row. */
    public static void AccountSettingsItem(String title, String value, String hint, androidx.compose.ui.Modifier modifier,
            androidx.compose.ui.graphics.vector.ImageVector icon, kotlin.jvm.functions.Function2 trailing,
            kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SettingsRowKt.SettingsRow(title, value, hint, modifier, icon, trailing, onClick, composer, changed, defaults);
    }
}
