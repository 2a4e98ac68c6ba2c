/*
 * Set view backed by a map, where viewType picks the behaviour: 0 presents the entries of a
 * CompactMap, 1 its keys, and any other value an IndexedArrayMap. For the CompactMap views, each
 * operation first asks delegateOrNull and forwards to the delegate's entrySet or keySet when one
 * exists; otherwise it works on the map's own arrays. Removals and clear write through to the
 * backing map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

    public final class MapCollectionView extends AbstractSet {
        /**
         * Fixed at construction. backingMap must be a CompactMap for 0 and 1 and an
         * IndexedArrayMap otherwise, or the casts throw ClassCastException.
         */
        public final int viewType;
        public final Map backingMap;

        public MapCollectionView(Map map, int i) {
            this.viewType = i;
            this.backingMap = map;
        }

        @Override // java.util.AbstractSet, java.util.AbstractCollection, java.util.Collection, java.util.Set
        public void clear() {
            int i = this.viewType;
            Map map = this.backingMap;
            // Both CompactMap views clear the whole map; the other view uses AbstractSet's clear,
            // which removes element by element through iterator().
            switch (i) {
                case 0:
                    ((CompactMap) map).clear();
                    return;
                case 1:
                    ((CompactMap) map).clear();
                    return;
                default:
                    super.clear();
                    return;
            }
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
        public boolean contains(Object obj) {
            switch (this.viewType) {
                case 0: {
                    CompactMap compactMap = (CompactMap) this.backingMap;
                    Map delegate = compactMap.delegateOrNull();
                    if (delegate != null) {
                        return delegate.entrySet().contains(obj);
                    }
                    // Non-entry objects are never contained. An entry matches only if its key is
                    // present and the value stored at that key's index equals the entry's value
                    // under equalsSafe.
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        int index = compactMap.indexOf(entry.getKey());
                        if (index != -1 && AppHelpers.equalsSafe(compactMap.valueArray()[index], entry.getValue())) {
                            return true;
                        }
                    }
                    return false;
                }
                case 1:
                    return ((CompactMap) this.backingMap).containsKey(obj);
                default:
                    // The IndexedArrayMap view falls back to AbstractCollection, which scans
                    // iterator() linearly.
                    return super.contains(obj);
            }
        }

        @Override // java.lang.Iterable, java.util.Set
        public final Iterator iterator() {
            int i = this.viewType;
            Map map = this.backingMap;
            switch (i) {
                case 0:
                    CompactMap compactMap = (CompactMap) map;
                    Map delegate = compactMap.delegateOrNull();
                    return delegate == null ? new CompactMapIterator(compactMap, 1) : delegate.entrySet().iterator();
                case 1:
                    CompactMap compactMap2 = (CompactMap) map;
                    Map delegate2 = compactMap2.delegateOrNull();
                    return delegate2 == null ? new CompactMapIterator(compactMap2, 0) : delegate2.keySet().iterator();
                default:
                    // The IndexedArrayMap view always iterates with IndexedArrayMapIterator, with
                    // no delegate check.
                    return new IndexedArrayMapIterator((IndexedArrayMap) map);
            }
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
        public boolean remove(Object obj) {
            switch (this.viewType) {
                case 0:
                    CompactMap compactMap = (CompactMap) this.backingMap;
                    Map delegate = compactMap.delegateOrNull();
                    if (delegate != null) {
                        return delegate.entrySet().remove(obj);
                    }
                    // An entry is removed only when the map's arrays are allocated and removeEntry
                    // finds a slot whose key and value both match; -1 means no match.
                    if ((obj instanceof Map.Entry) && !compactMap.needsAllocArrays()) {
                        int mask = compactMap.hashTableMask();
                        Map.Entry entry = (Map.Entry) obj;
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = compactMap.table;
                        // Once arrays are allocated the hash table must be present; a null table
                        // throws NullPointerException here.
                        Objects.requireNonNull(table);
                        int index = SerialDescriptors.removeEntry(key, value, mask, table, compactMap.entryArray(), compactMap.keyArray(), compactMap.valueArray());
                        if (index != -1) {
                            // moveLastEntry gets the freed index and the mask before size drops by
                            // one and modCount grows by 32.
                            compactMap.moveLastEntry(index, mask);
                            compactMap.size--;
                            compactMap.modCount += 32;
                            return true;
                        }
                    }
                    return false;
                case 1:
                    CompactMap compactMap2 = (CompactMap) this.backingMap;
                    Map delegate2 = compactMap2.delegateOrNull();
                    if (delegate2 != null) {
                        return delegate2.keySet().remove(obj);
                    }
                    // removeKey signals an absent key by returning the NOT_FOUND sentinel,
                    // compared by identity; any other result counts as a removal.
                    return compactMap2.removeKey(obj) != CompactMap.NOT_FOUND;
                default:
                    return super.remove(obj);
            }
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
        public final int size() {
            int i = this.viewType;
            Map map = this.backingMap;
            switch (i) {
                case 0:
                    // Both CompactMap views report the map's size(); the IndexedArrayMap view
                    // reads its size field directly.
                    return ((CompactMap) map).size();
                case 1:
                    return ((CompactMap) map).size();
                default:
                    return ((IndexedArrayMap) map).size;
            }
        }
    }
