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
}
