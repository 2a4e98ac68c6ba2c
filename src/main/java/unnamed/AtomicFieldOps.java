package unnamed;

import sun.misc.Unsafe;

public abstract class AtomicFieldOps {
    public static boolean compareAndSetField(Unsafe unsafe, FieldOwner obj, long offset, FieldValue expect, FieldValue update) {
        // Retry while the CAS fails spuriously but the field still holds the expected value.
        while (!unsafe.compareAndSwapObject(obj, offset, expect, update)) {
            // False is returned only once the field really holds a different reference.
            if (unsafe.getObject(obj, offset) != expect) {
                return false;
            }
        }
        return true;
    }
}
