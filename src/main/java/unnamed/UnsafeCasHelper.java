package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCasHelper {
    // Retries the swap as long as the field still holds the expected value.
    public static boolean casRetry(Unsafe unsafe, jD0 obj, long offset, Object expect, Object newVal) {
        while (!kD0.a(unsafe, obj, offset, expect, newVal)) {
            if (unsafe.getObject(obj, offset) != expect) { return false; }
        }
        return true;
    }
}
