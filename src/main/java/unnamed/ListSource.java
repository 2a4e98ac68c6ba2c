/*
 * Base for immutable random-access lists whose queries are all built on size() and get(i). Static
 * factories copy or wrap element arrays into Aa0 instances, passing each new array through M3.r
 * first, and wrapArray maps length zero to the shared Aa0.h so empty results reuse one object.
 * Mutating List methods throw UnsupportedOperationException. Equality and hashing follow the
 * java.util.List contract, while contains, indexOf and lastIndexOf treat null as never present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ListSource extends eG implements List, RandomAccess {
  /**
   * Shared listIterator result for empty lists, at position 0 over Aa0.h, so empty lists allocate
   * no iterator.
   */
  public static final iG EMPTY_ITERATOR =
      new iG(0, Aa0.h);

  /**
   * An eG input yields a list through c(); when that list's j() is true its elements are copied
   * into a fresh array and wrapped, otherwise the list itself is returned. Any other collection is
   * snapshotted with toArray.
   */
  public static ListSource copyOf(Collection collection) {
    if (collection instanceof eG) {
      ListSource list = ((eG) collection).c();
      if (list.j()) { Object[] array = list.toArray(eG.a); return wrapArray(array, array.length); }
      return list;
    } else {
      Object[] array = collection.toArray();
      M3.r(array, array.length);
      return wrapArray(array, array.length);
    }
  }

  public static Aa0 of(Object element) { Object[] elements = { element }; M3.r(elements, 1); return wrapArray(elements, 1); }

  public static Aa0 of(Long e0, Long e1, Long e2, Long e3, Long e4) {
    Object[] elements = { e0, e1, e2, e3, e4 };
    M3.r(elements, 5);
    return wrapArray(elements, 5);
  }

  public static Aa0 of(Object e0, Object e1) {
    Object[] elements = { e0, e1 };
    M3.r(elements, 2);
    return wrapArray(elements, 2);
  }

  public static Aa0 of() { return Aa0.h; }

  /**
   * Length 0 returns the shared empty list whatever the array holds, e.g. wrapArray(new Object[4],
   * 0) gives Aa0.h; otherwise the array and length go straight to a new Aa0.
   */
  public static Aa0 wrapArray(Object[] array, int length) {
    return (length == 0) ? ListSource.of() : new Aa0(array, length);
  }

  public static Aa0 copyOfArray(Object[] array) {
    Aa0 result;
    if (array.length == 0) { result = Aa0.h; }
    else {
      // Cloned so later writes to the caller's array cannot reach the new list.
      Object[] elements = (Object[]) array.clone();
      M3.r(elements, elements.length);
      result = wrapArray(elements, elements.length);
    }
    return result;
  }

  public static Aa0 sortedCopyOf(s00 comparator, List list) {
    // getClass forces a NullPointerException on a null comparator before any work is done.
    comparator.getClass();
    if (!(list instanceof Collection)) {
      Iterator iterator = list.iterator();
      ArrayList newArrayList = new ArrayList();
      iterator.getClass();
      while (iterator.hasNext()) {
        newArrayList.add(iterator.next());
      }
      list = newArrayList;
    }
    // Sorting works on this snapshot, so the input list keeps its order; Arrays.sort on objects is
    // stable, so equal elements keep their input order.
    Object[] array = list.toArray();
    M3.r(array, array.length);
    Arrays.sort(array, comparator);
    return wrapArray(array, array.length);
  }

  public static hG builder() { return new hG(4); }

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection newElements) {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns this list instance.
   */
  @Override
  public final ListSource c() {
    return this;
  }

  @Override
  public final boolean contains(Object object) {
    // null never matches an element, so contains(null) returns false without scanning.
    return ((object != null) && (indexOf(object) >= 0));
  }

  /**
   * Writes every element into dst starting at offset and returns the next free index, e.g. size 3
   * at offset 2 fills dst[2..4] and returns 5; dst must have that room or
   * ArrayIndexOutOfBoundsException is thrown.
   */
  @Override
  public int e(Object[] dst, int offset) {
    int count = size();
    for (int i = 0; i < count; i++) {
      dst[offset + i] = get(i);
    }
    return offset + count;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result = true;
    if (obj != this) {
      int i = 0;
      if (obj instanceof List) {
        List list = (List) obj;
        // A size mismatch fails at once; RandomAccess lists are then compared by index and others
        // by stepping both iterators, each pair checked with Uc.w.
        if (size() != list.size()) {
          result = false;
        } else if (list instanceof RandomAccess) {
          while (true) {
            if (i < size()) {
              if (!Uc.w(get(i), list.get(i))) {
                result = false;
                break;
              }
              i++;
            }
            else break;
          }
        }
        else {
          Iterator otherItr = list.iterator();
          for (Object element : this) {
            if (otherItr.hasNext()) {
              if (!Uc.w(element, otherItr.next())) {
                result = false;
                break;
              }
            }
            else { result = false; break; }
          }
          if (otherItr.hasNext()) { result = false; }
        }
      }
      else { result = false; }
    }
    return result;
  }

  @Override
  public final int hashCode() {
    int hash = 1;
    // Same formula as List.hashCode, e.g. element hashes 2 and 3 give (31 + 2) * 31 + 3 = 1026;
    // elements must be non-null since each is dereferenced.
    for (int i = 0, n = size(); i < n; i++) { hash = (hash * 31) + get(i).hashCode(); }
    return hash;
  }

  @Override
  public final int indexOf(Object object) {
    int result = -1;
    if (object != null) {
      for (int i = 0, n = size(); i < n; i++) { if (object.equals(get(i))) { result = i; break; } }
    }
    return result;
  }

  @Override
  public Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public final Ns0 k_2() {
    return listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object object) {
    int result = -1;
    if (object != null) {
      // Scans from the back, so the highest matching index is returned.
      for (int i = size() - 1; i >= 0; i--) { if (object.equals(get(i))) { result = i; break; } }
    }
    return result;
  }

  @Override
  public final iG listIterator(int index) {
    OH.g0(index, size());
    // Empty lists hand back the shared EMPTY_ITERATOR instead of allocating.
    if (isEmpty()) { return EMPTY_ITERATOR; }
    return new iG(index, this);
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ListSource subList(int fromIndex, int toIndex) {
    // A full range returns this list and an empty range Aa0.h; otherwise a jG is built from this
    // list, fromIndex and length, e.g. subList(2, 5) passes length 3.
    OH.h0(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    if (length == size()) { return this; }
    if (length == 0) { return Aa0.h; }
    return new jG(this, fromIndex, length);
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }
}
