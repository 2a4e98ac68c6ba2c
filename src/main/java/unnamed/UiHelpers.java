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
}
