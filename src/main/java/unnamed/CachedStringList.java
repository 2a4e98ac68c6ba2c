/*
 * Stores a list of strings whose elements may still be held as raw UTF-8, either a ByteSequence or
 * a byte array, and decodes them on demand. get decodes a raw element and writes the resulting
 * String back into the backing list when Utf8Checker accepts the bytes, so later reads return the
 * cached String. remove and set decode the old element for their return value without caching it.
 * Every mutator calls ensureMutable before touching the backing list, and add, addAll, clear and
 * remove then bump modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class CachedStringList extends ProtectedList implements RandomAccess, RawElementList {
    static {
        new CachedStringList();
    }

    /**
     * Backing storage; get treats any element that is neither a String nor a ByteSequence as a
     * byte[], and may replace raw entries with Strings in place.
     */
    public final List list;

    /**
     * Passes false to the superclass and uses an empty backing list, unlike the other two
     * constructors, which pass true.
     */
    public CachedStringList() {
        super(false);
        this.list = Collections.emptyList();
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast comes before ensureMutable, so a non-String argument fails with
        // ClassCastException even on a list that is not mutable.
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // A RawElementList source is unwrapped to its stored elements, so undecoded byte entries
        // are copied as they are instead of going through get.
        if (collection instanceof RawElementList) {
            collection = ((RawElementList) collection).underlyingElements();
        }
        boolean added = this.list.addAll(i, collection);
        this.modCount++;
        return added;
    }

    @Override
    public final ProtoList copyWithCapacity(int i) {
        List list = this.list;
        // The new capacity may not be smaller than the current size; with 3 elements, 2 throws
        // IllegalArgumentException while 10 yields a mutable copy with room for 10.
        if (i < list.size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        // Elements are copied raw, so undecoded entries stay undecoded in the copy.
        arrayList.addAll(list);
        return new CachedStringList(arrayList);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final List underlyingElements() {
        // Read-only view over the raw elements; addAll calls this on a RawElementList source to
        // copy without decoding.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final RawElementList readOnlyView() {
        // A mutable list is wrapped in a ReadOnlyStringList; one that is not mutable is returned
        // itself.
        return this.isMutable ? new ReadOnlyStringList(this) : this;
    }

    @Override
    public final String get(int i) {
        List list = this.list;
        Object obj = list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence sequence = (ByteSequence) obj;
            Charset charset = Encodings.UTF_8;
            String str;
            // An empty sequence decodes straight to the empty string; otherwise only the first
            // size() bytes of the backing array are decoded.
            if (sequence.size() == 0) {
                str = "";
            } else {
                str = new String(sequence.bytes, 0, sequence.size(), charset);
            }
            // cache the decoded string only when the bytes are valid UTF-8
            if (Utf8Checker.isValid(sequence.size(), sequence.bytes)) {
                list.set(i, str);
            }
            return str;
        }
        // Any other element is taken to be a byte array and decoded in full.
        byte[] bytes = (byte[]) obj;
        String str = new String(bytes, Encodings.UTF_8);
        Utf8Checker checker = Utf8Checks.CHECKER;
        // As with ByteSequence, the String replaces the bytes only when the check passes, so bytes
        // that fail it are decoded again on every call.
        if (Utf8Checker.isValid(bytes.length, bytes)) {
            list.set(i, str);
        }
        return str;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        // The removed element is decoded for the return value but not cached, since it has left
        // the list.
        Object removed = this.list.remove(i);
        this.modCount++;
        if (removed instanceof String) {
            return (String) removed;
        }
        if (!(removed instanceof ByteSequence)) {
            return new String((byte[]) removed, Encodings.UTF_8);
        }
        ByteSequence sequence = (ByteSequence) removed;
        return sequence.size() == 0 ? "" : new String(sequence.bytes, 0, sequence.size(), Encodings.UTF_8);
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        // The new value must be a String; the old raw element is decoded only for the return
        // value.
        Object previous = this.list.set(i, (String) obj);
        if (previous instanceof String) {
            return (String) previous;
        }
        if (!(previous instanceof ByteSequence)) {
            return new String((byte[]) previous, Encodings.UTF_8);
        }
        ByteSequence sequence = (ByteSequence) previous;
        return sequence.size() == 0 ? "" : new String(sequence.bytes, 0, sequence.size(), Encodings.UTF_8);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Inserts at the current size, so appending shares the unwrapping and modCount handling of
        // addAll(int, Collection).
        return addAll(this.list.size(), collection);
    }

    public CachedStringList(int i) {
        super(true);
        this.list = new ArrayList(i);
    }

    /**
     * The given ArrayList becomes the backing storage itself, so later changes made through either
     * reference are seen by both.
     */
    public CachedStringList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final Object getRaw(int i) {
        // Returns the stored element without decoding, which may be a ByteSequence or byte[].
        return this.list.get(i);
    }
}
