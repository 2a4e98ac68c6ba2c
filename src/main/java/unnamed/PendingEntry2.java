package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PendingEntry2 {
    public W00 entry;

    public PendingEntry2(W00 entry) {
        this.entry = entry;
    }

    /**
     * Clears the entry only when Intrinsics.areEqual returns true; otherwise the entry stays unchanged.
     */
    public final boolean consume(String packageName, long timeout) {
        W00 current = this.entry;
        Long boxedTimeout = timeout;
        if(!Intrinsics.areEqual(current, new W00(packageName, boxedTimeout))) {
            return false;
        }

        this.entry = null;
        return true;
    }
}
