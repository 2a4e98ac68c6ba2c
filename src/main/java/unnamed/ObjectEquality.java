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
}
