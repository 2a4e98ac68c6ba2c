/*
 * ListIterator over a backing list that keeps a single cursor index: next reads at the cursor then
 * advances, previous steps back then reads, and add, remove and set change the list at or just
 * before the cursor. No last-returned position is kept, so remove always deletes the element just
 * before the cursor.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ListIteratorImpl implements ListIterator, KMappedMarker {
   public int index;
   public final Object list;

   public ListIteratorImpl(int index, List list) {
      this.list = list;
      this.index = index;
   }

   @Override
   public final void add(Object element) {
      ((List)this.list).add(this.index, element);
      // Inserting at the cursor and then advancing means the next call to next returns the element
      // that followed the inserted one.
      ++this.index;
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      if (this.index < ((List)this.list).size()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      int current = this.index;
      this.index = current + 1;
      // No bounds check is made here; reading past the end fails in the list's get.
      return ((List)this.list).get(current);
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      // The cursor is decremented before the read, so at index 0 it becomes -1 and get fails.
      int current = this.index - 1;
      this.index = current;
      return ((List)this.list).get(current);
   }

   @Override
   public final int previousIndex() {
      return this.index - 1;
   }

   @Override
   public final void remove() {
      // Example: after next returns the element at index 2, the cursor is 3, and remove deletes
      // index 2 and moves the cursor back to 2.
      int current = this.index - 1;
      this.index = current;
      ((List)this.list).remove(current);
   }

   /**
    * Replaces the element at the cursor index itself.
    */
   @Override
   public final void set(Object element) {
      ((List)this.list).set(this.index, element);
   }
}
