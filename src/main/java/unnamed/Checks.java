package unnamed;

/** Kotlin's Intrinsics.areEqual under the name that RemoteUiComponents uses. */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
