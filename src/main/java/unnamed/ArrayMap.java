/*
 * A Map backed by the parallel hash and slot arrays of BaseArrayMap. It adds bulk key helpers and
 * a putAll that grows the backing arrays once before inserting. The entry, key and value views are
 * each built on first request and then cached in a field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends BaseArrayMap implements Map {
    public MapCollectionView entrySetView;
    public KeySetView keySetView;
    public ValuesView valuesView;
    
    public ArrayMap(final int n) {
        super(n);
    }
    
    @Override
    public final Set entrySet() {
        // The view is created on the first call and stored, so every later call returns the same
        // instance.
        MapCollectionView entrySetView;
        if ((entrySetView = this.entrySetView) == null) {
            entrySetView = new MapCollectionView(this, 2);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }
    
    public final boolean containsAllKeys(final Collection collection) {
        for (Object next : collection) {
            if (!super.containsKey(next)) {
                return false;
            }
        }
        return true;
    }
    
    public final boolean removeAllKeys(final Collection collection) {
        int size = this.size;
        for (Object next : collection) {
            super.remove(next);
        }
        // The result is true only if the size changed, so keys that were absent, or repeated in
        // the collection, add nothing.
        if (size != this.size) {
            return true;
        }
        return false;
    }
    
    @Override
    public final Set keySet() {
        KeySetView keySetView;
        if ((keySetView = this.keySetView) == null) {
            keySetView = new KeySetView(this);
            this.keySetView = keySetView;
        }
        return keySetView;
    }
    
    @Override
    public final void putAll(final Map map) {
        // Capacity is sized for the case where no keys overlap; for example, size 3 plus a 4-entry
        // map grows hashes to 7 and array to 14, two slots per entry.
        final int n = this.size + map.size();
        final int size = this.size;
        final int[] hashes = this.hashes;
        if (hashes.length < n) {
            this.hashes = Arrays.copyOf(hashes, n);
            this.array = Arrays.copyOf(this.array, n * 2);
        }
        if (this.size != size) {
            throw new ConcurrentModificationException();
        }
        // Each entry goes through put, so keys already present are overwritten rather than
        // duplicated.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
    
    @Override
    public final Collection values() {
        ValuesView valuesView;
        if ((valuesView = this.valuesView) == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }
}
