/*
 * Walks a KeyedSet by slot index through keys(), from 0 up to capacity minus 1, using -1 as the
 * end marker. next and remove throw ConcurrentModificationException when the set's modCount
 * differs from the count this iterator expects. remove deletes the last key returned and updates
 * the expected count so that iteration can continue.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ObjectSetIterator implements Iterator {
    public int expectedModCount;
    public int index;
    public int lastIndex;
    public final KeyedSet set;

    public ObjectSetIterator(KeyedSet keyedSet) {
        this.set = keyedSet;
        this.expectedModCount = keyedSet.modCount;
        // An empty set starts at -1, so hasNext is false at once.
        this.index = keyedSet.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i;
        KeyedSet keyedSet = this.set;
        if (keyedSet.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i2 = this.index;
        this.lastIndex = i2;
        Object obj = keyedSet.keys()[this.lastIndex];
        this.index = this.index + 1;
        // Example: with capacity 4, after slot 3 is returned the index becomes 4, which is not
        // below 4, so it is set to -1.
        if (this.index >= keyedSet.capacity) {
            i = -1;
        } else {
            i = this.index;
        }
        this.index = i;
        return obj;
    }

    @Override // java.util.Iterator
    public final void remove() {
        KeyedSet keyedSet = this.set;
        if (keyedSet.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        int i = this.lastIndex;
        // lastIndex is -1 before the first next and after each remove, so remove cannot be called
        // twice in a row.
        UiHelpers.checkState("no calls to next() since the last call to remove()", i >= 0);
        // The next check tests for equality, so this step of 32 has to equal what keyedSet.remove
        // adds to modCount.
        this.expectedModCount += 32;
        keyedSet.remove(keyedSet.keys()[i]);
        // Steps back one so the following next reads the same slot index again. An end marker of
        // -1 becomes -2, and hasNext stays false.
        this.index--;
        this.lastIndex = -1;
    }
}
