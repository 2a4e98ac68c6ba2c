package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the name that the decompiled screens use. */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** An offset's two coordinates packed into one long (the status panel's gradient ends; see GradientBrush). */
    public static long offset(float x, float y) {
        return GradientBrush.Companion.pack(x, y);
    }
}
