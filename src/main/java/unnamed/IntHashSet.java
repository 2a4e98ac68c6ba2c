/*
 * Stores distinct ints in a table whose slot states and 7-bit hash tags sit in a parallel control
 * array, so add and contains can test eight candidate slots with a few long operations before
 * touching the int array. add, contains and probeEmptySlot share one probe order: they start at
 * the upper hash bits masked by mask, then jump ahead by 8, 16, 24 and so on. When growthLeft
 * reaches zero, add either rehashes in place or doubles the table through allocate. remove works
 * on a slot index, not a value. equals, hashCode and toString walk the control words and visit
 * only slots whose byte is below 128.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing set of ints. One control byte per slot is kept in {@link #control},
 * eight to a long, and groups of eight are probed at once.
 */
public final class IntHashSet {
    /**
     * Control bytes: 128 marks empty, 254 marks removed, 255 is the end marker at index mask, and
     * values below 128 hold the tag of a stored element. allocate sizes this array with extra
     * bytes past index mask, for group reads that run off the end.
     */
    public long[] control = TableSupport.EMPTY;
    /**
     * Elements, indexed like the control bytes; a value here is meaningful only where its control
     * byte is below 128.
     */
    public int[] slots = EmptyIntArrays.EMPTY;
    /**
     * Empty slots that may still be claimed before add must rehash or grow. It drops only when an
     * insert takes a 128 byte, so reusing a removed slot costs nothing.
     */
    public int growthLeft;
    /**
     * Serves both as the index mask for probe wrap-around and as the slot count used to size
     * slots; it is 0 for the unallocated table.
     */
    public int mask;
    public int size;

    /**
     * A negative capacity is reported through ContextUtils and then ends in a NullPointerException
     * from throw null. Otherwise the expected count is turned into a table capacity before
     * allocation.
     */
    public IntHashSet(int initialCapacity) {
        if (initialCapacity < 0) {
            ContextUtils.reportError("Capacity must be a positive value.");
            throw null;
        }
        allocate(TableSupport.expectedToCapacity(initialCapacity));
    }

    /**
     * Returns true only when the element was new: finding a match leaves size unchanged, so the
     * final comparison with previousSize is false.
     */
    public final boolean add(int element) {
        int previousSize = this.size;
        // The low seven bits of the mixed hash become the tag kept in control, and the remaining
        // upper bits choose where probing starts.
        int scrambled = element * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.mask;
        int probeIndex = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            long low = control[wordIndex] >>> shift;
            // Assembles the eight control bytes that start at probeIndex from two adjacent words.
            // The sign term zeroes the high word when shift is 0, because Java turns a long shift
            // by 64 into a shift by 0. For example, probeIndex 11 gives word 1 and shift 24, so
            // bytes 11 to 15 come from word 1 and bytes 16 to 18 come from word 2.
            long group = -(long) shift >> 63 & control[wordIndex + 1] << 64 - shift | low;
            long tag = hash2;
            long tagged = group ^ tag * 72340172838076673L;
            // Sets the high bit of each byte lane whose control byte equals the tag; every flagged
            // lane is then confirmed against slots.
            long matches = ~tagged & tagged - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    // Takes the lowest flagged lane first: its trailing-zero count divided by
                    // eight is the byte offset inside the group, and clearing that bit moves on to
                    // the next candidate.
                    slot = probeIndex + (Long.numberOfTrailingZeros(matches) >> 3) & mask;
                    if (this.slots[slot] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // No empty slot in this group: keep probing.
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        // Each step grows by eight more than the last (8, 16, 24, ...) and wraps
                        // through mask.
                        probeOffset += 8;
                        probeIndex = probeIndex + probeOffset & mask;
                        break;
                    }
                    // The element is absent, so the insert goes into the first empty or removed
                    // slot on the same probe path. That slot may lie in an earlier group than the
                    // one that stopped the search.
                    slot = probeEmptySlot(hash1);
                    // Room has to be made only when no growth is left and the chosen slot is not a
                    // removed one, because reusing a 254 slot consumes no growth.
                    if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
                        int capacity = this.mask;
                        // Rehashes in place when the table is larger than eight slots and at most
                        // 25/32 full by live count, compared unsigned. For example, mask 127 with
                        // size 90 gives 2880 <= 3175, so removed slots are reclaimed instead of
                        // doubling.
                        if (capacity > 8
                                && Long.compare(this.size * 32L ^ 0x8000000000000000L, capacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // Many deleted slots: rehash in place instead of growing.
                            long[] metadata = this.control;
                            int rehashCapacity = this.mask;
                            int[] elements = this.slots;
                            TableSupport.convertSentinels(metadata, rehashCapacity);
                            int index = 0;
                            int swapIndex = -1;
                            while (index != rehashCapacity) {
                                int indexWord = index >> 3;
                                long word = metadata[indexWord];
                                int byteShift = (index & 7) << 3;
                                long controlByte = word >> byteShift & 0xffL;
                                // An empty byte becomes the scratch slot used when two displaced
                                // elements have to swap places.
                                if (controlByte == 128L) {
                                    swapIndex = index;
                                    index++;
                                    continue;
                                }
                                // Only slots marked 254 at this point still need placing; every
                                // other byte is passed over.
                                if (controlByte != 254L) {
                                    index++;
                                    continue;
                                }
                                int scrambledElement = elements[index] * -862048943;
                                int elementHash = scrambledElement ^ scrambledElement << 16;
                                int elementHash1 = elementHash >>> 7;
                                int target = probeEmptySlot(elementHash1);
                                int probeStart = elementHash1 & rehashCapacity;
                                // If the element's best slot lies in the same probe group, counted
                                // from the element's own start, as its current slot, it stays
                                // where it is and just gets its tag back.
                                if ((target - probeStart & rehashCapacity) / 8 == (index - probeStart & rehashCapacity) / 8) {
                                    metadata[indexWord] = (long) (elementHash & 0x7f) << byteShift
                                            | metadata[indexWord] & ~(255L << byteShift);
                                    // Refreshes the last control word as a copy of word 0's first
                                    // seven bytes topped by an empty byte, keeping the wrapped
                                    // tail in step after each change.
                                    metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                } else {
                                    int targetWord = target >> 3;
                                    long targetValue = metadata[targetWord];
                                    int targetShift = (target & 7) << 3;
                                    // The target is empty, so the element moves there and its old
                                    // slot is freed; that old slot also becomes the new scratch
                                    // slot.
                                    if ((targetValue >> targetShift & 0xffL) == 128L) {
                                        metadata[targetWord] = (long) (elementHash & 0x7f) << targetShift
                                                | targetValue & ~(255L << targetShift);
                                        metadata[indexWord] = metadata[indexWord] & ~(255L << byteShift) | 128L << byteShift;
                                        elements[target] = elements[index];
                                        elements[index] = 0;
                                        swapIndex = index;
                                    } else {
                                        // The target holds another element still waiting to be
                                        // placed. The two are swapped through the scratch slot,
                                        // and index steps back so that the element now at index is
                                        // placed on the next pass.
                                        metadata[targetWord] = ~(255L << targetShift) & targetValue
                                                | (long) (elementHash & 0x7f) << targetShift;
                                        if (swapIndex == -1) {
                                            // No empty slot has been seen yet, so one is searched
                                            // for ahead of index to serve as scratch.
                                            swapIndex = TableSupport.findNextEmpty(metadata, index + 1, rehashCapacity);
                                        }
                                        elements[swapIndex] = elements[target];
                                        elements[target] = elements[index];
                                        elements[index] = elements[swapIndex];
                                        index--;
                                    }
                                    metadata[metadata.length - 1] = metadata[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    index++;
                                }
                            }
                            // Removed slots are free again, so growth is recomputed from the live
                            // count.
                            this.growthLeft = TableSupport.growthLimit(this.mask) - this.size;
                        } else {
                            // Otherwise the table grows: allocate replaces control and slots, and
                            // then every old entry with a byte below 128 is reinserted. allocate
                            // has already subtracted size from growthLeft, so the reinserts do not
                            // lower it again.
                            int doubledCapacity = TableSupport.doubledCapacity(this.mask);
                            long[] oldControl = this.control;
                            int[] oldSlots = this.slots;
                            int oldCapacity = this.mask;
                            allocate(doubledCapacity);
                            long[] newControl = this.control;
                            int[] newSlots = this.slots;
                            int newMask = this.mask;
                            for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                if ((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3) & 0xffL) < 128L) {
                                    int value = oldSlots[oldIndex];
                                    int scrambledValue = value * -862048943;
                                    int valueHash = scrambledValue ^ scrambledValue << 16;
                                    // probeEmptySlot reads this.control, which is now the new
                                    // array installed by allocate.
                                    int target = probeEmptySlot(valueHash >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Writes the tag into the target byte and also stores the
                                    // updated word at the index derived from target - 7, the
                                    // position used for wrap-around reads.
                                    newControl[(target - 7 & newMask) + (newMask & 7) >> 3] = newControl[targetWord] =
                                            newControl[targetWord] & ~(255L << targetShift)
                                                    | (long) (valueHash & 0x7f) << targetShift;
                                    newSlots[target] = value;
                                }
                            }
                        }
                        // Probes again, because the slot found before the rehash or growth no
                        // longer applies.
                        slot = probeEmptySlot(hash1);
                    }
                    this.size++;
                    int growth = this.growthLeft;
                    long[] ctrl = this.control;
                    int slotWord = slot >> 3;
                    long slotValue = ctrl[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // Growth drops only when the claimed byte was empty (128); taking a removed
                    // slot leaves it unchanged.
                    this.growthLeft = growth - ((slotValue >> slotShift & 0xffL) == 128L ? 1 : 0);
                    int capacity = this.mask;
                    // Stores the tag in the claimed byte and writes the same word to the mirror
                    // index, as the growth path and remove do.
                    ctrl[(slot - 7 & capacity) + (capacity & 7) >> 3] = ctrl[slotWord] =
                            slotValue & ~(255L << slotShift) | tag << slotShift;
                }
                // On a match this rewrites the same value; on an insert it fills the claimed slot.
                this.slots[slot] = element;
                return this.size != previousSize;
            }
        }
    }

    /**
     * Empties the set without shrinking it. The control array goes through
     * AddressMapper.fillEmpty, the 255 end marker is written back at index mask, and growth
     * returns to the full limit because size is now 0.
     */
    public final void clear() {
        this.size = 0;
        long[] control = this.control;
        // The shared EMPTY array is never written, so an unallocated table only has its counters
        // reset.
        if (control != TableSupport.EMPTY) {
            AddressMapper.fillEmpty(control);
            long[] ctrl = this.control;
            int mask = this.mask;
            int sentinelWord = mask >> 3;
            long word = ctrl[sentinelWord];
            long sentinel = 255L << ((mask & 7) << 3);
            ctrl[sentinelWord] = word & ~sentinel | sentinel;
        }
        this.growthLeft = TableSupport.growthLimit(this.mask) - this.size;
    }

    /**
     * Follows the same probe path and tag matching as add. A confirmed match returns true, and the
     * first group holding an empty byte returns false, since add would have placed the element no
     * later than that group.
     */
    public final boolean contains(int element) {
        int scrambled = -862048943 * element;
        int hash = scrambled ^ scrambled << 16;
        int tag = hash & 0x7f;
        int mask = this.mask;
        int probeIndex = hash >>> 7 & mask;
        boolean found = false;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tagged = tag * 72340172838076673L ^ group;
            long matches = ~tagged & tagged - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int slot;
                if (matches != 0L) {
                    slot = (Long.numberOfTrailingZeros(matches) >> 3) + probeIndex & mask;
                    if (this.slots[slot] != element) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeOffset += 8;
                        probeIndex = probeIndex + probeOffset & mask;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0 ? true : found;
            }
        }
    }

    /**
     * Returns the first slot on the hash's probe path whose byte is empty or removed. It loops
     * until it finds one, so it depends on the table holding at least one such slot.
     */
    public final int probeEmptySlot(int hash1) {
        int mask = this.mask;
        int probeIndex = hash1 & mask;
        int probeOffset = 0;
        while (true) {
            long[] control = this.control;
            int wordIndex = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            long low = control[wordIndex] >>> shift;
            long group = control[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Keeps lanes with the high bit set and bit 0 clear, which matches 128 and 254 but not
            // the 255 end marker.
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probeIndex + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            probeOffset += 8;
            probeIndex = probeIndex + probeOffset & mask;
        }
    }

    /**
     * Sizes the table through TableSupport with at least seven slots; a capacity of zero keeps the
     * shared empty control array. growthLeft is derived from the current size, so the growth path
     * in add keeps live elements counted.
     */
    public final void allocate(int capacity) {
        int max = capacity > 0 ? Math.max(7, TableSupport.capacityForSize(capacity)) : 0;
        this.mask = max;
        long[] control;
        if (max == 0) {
            control = TableSupport.EMPTY;
        } else {
            // Rounds up to whole words with room beyond index max. For example, max 7 gives (22 &
            // ~7) / 8 = 2 words, and the end marker lands in byte 7 of word 0.
            int words = (max + 15 & ~7) >> 3;
            control = new long[words];
            Arrays.fill(control, 0, words, -9187201950435737472L);
        }
        this.control = control;
        int sentinelWord = max >> 3;
        long word = control[sentinelWord];
        long sentinel = 255L << ((max & 7) << 3);
        control[sentinelWord] = word & ~sentinel | sentinel;
        this.growthLeft = TableSupport.growthLimit(this.mask) - this.size;
        this.slots = new int[max];
    }

    /**
     * Two sets are equal when the other is an IntHashSet of the same size that holds every element
     * stored here; with equal sizes and no duplicates, that means each contains the other.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntHashSet)) {
            return false;
        }
        IntHashSet intHashSet = (IntHashSet) obj;
        if (intHashSet.size != this.size) {
            return false;
        }
        int[] slots = this.slots;
        long[] control = this.control;
        int length = control.length - 2;
        if (length >= 0) {
            int wordIndex = 0;
            while (true) {
                long word = control[wordIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // On the last word (wordIndex equal to length), ~0 >>> 31 is 1, so only seven
                    // lanes are read and the scan ends after them.
                    int count = 8 - (~(wordIndex - length) >>> 31);
                    for (int offset = 0; offset < count; offset++) {
                        if ((0xffL & word) < 128L && !intHashSet.contains(slots[(wordIndex << 3) + offset])) {
                            return false;
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        return true;
                    }
                }
                if (wordIndex == length) {
                    return true;
                }
                wordIndex++;
            }
        }
        return true;
    }

    /**
     * Takes a slot index, not a value. It marks that slot removed (254), lowers size and writes
     * the word to the mirror index. The int stays in slots and growthLeft is unchanged, so probes
     * pass over the slot until add reuses it or a rehash frees it.
     */
    public final void remove(int index) {
        this.size--;
        long[] control = this.control;
        int mask = this.mask;
        int wordIndex = index >> 3;
        int shift = (index & 7) << 3;
        control[wordIndex] = control[wordIndex] & ~(255L << shift) | 254L << shift;
        control[((index - 7) & mask) + (mask & 7) >> 3] = control[wordIndex];
    }

    /**
     * Sums the stored elements, with int overflow wrapping; because the sum ignores order, two
     * equal sets with different slot layouts get the same hash.
     */
    @Override
    public final int hashCode() {
        int[] slots = this.slots;
        long[] control = this.control;
        int length = control.length - 2;
        int hash = 0;
        if (length >= 0) {
            int wordIndex = 0;
            hash = 0;
            while (true) {
                long word = control[wordIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(wordIndex - length) >>> 31);
                    for (int offset = 0; offset < count; offset++) {
                        if ((0xffL & word) < 128L) {
                            hash += slots[(wordIndex << 3) + offset];
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        return hash;
                    }
                }
                if (wordIndex == length) {
                    return hash;
                }
                wordIndex++;
            }
        }
        return hash;
    }

    /**
     * Lists elements in slot order, not insertion order, as "[a, b, c]"; an empty set gives "[]".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        int[] slots = this.slots;
        long[] control = this.control;
        int length = control.length - 2;
        if (length >= 0) {
            int wordIndex = 0;
            int written = 0;
            while (true) {
                long word = control[wordIndex];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(wordIndex - length) >>> 31);
                    for (int offset = 0; offset < count; offset++) {
                        if ((0xffL & word) < 128L) {
                            int value = slots[(wordIndex << 3) + offset];
                            if (written == -1) {
                                sb.append((CharSequence) "...");
                                return sb.toString();
                            }
                            if (written != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append(value);
                            written++;
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (wordIndex == length) {
                    break;
                }
                wordIndex++;
            }
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }

    /**
     * Uses an expected size of 6 elements.
     */
    public IntHashSet() {
        this(6);
    }
}
