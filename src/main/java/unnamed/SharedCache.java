/*
 * Singleton holding one process-wide WeakHashMap, whose entries go once their keys become
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class SharedCache {
    public static final WeakHashMap weakCache = new WeakHashMap();
    public static final SharedCache INSTANCE = new SharedCache();
}
