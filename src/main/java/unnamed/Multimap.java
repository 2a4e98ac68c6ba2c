package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Untyped interface; callers cast keys, values and returned collections themselves.
 */
public interface Multimap {
    Map asMap();

    Collection entries();

    Collection get(Object key);

    boolean put(Object key, Object value);

    boolean remove(Object key, Object value);

    int size();

    Collection values();
}
