/*
 * Maps int keys to objects using two parallel arrays: keys kept in ascending order and values at
 * matching positions. The first size entries are in use. put appends directly when the key is
 * larger than the last one and otherwise falls back to insert, which locates the position through
 * Uc.o. Slots holding the PH.g object count as empty: get reports them as null, and insert can
 * refill one in place.
 */
package unnamed

class SparseObjectArray(initialCapacity: Int) : Cloneable {
    @JvmField
    var keys: IntArray

    @JvmField
    var values: Array<Any?>

    @JvmField
    var size: Int = 0

    /**
     * The capacity comes from a fixed 40-byte request, rounded up to the first power of two minus
     * 12 that fits. For 2^6 that gives 64 - 12 = 52 bytes, and 52 / 4 = 13 slots.
     */
    init {
        val n = 12
        var targetBytes = 40
        var rounded = 4
        while (true) {
            if (rounded < 32) {
                val candidate = (1 shl rounded) - n
                if (targetBytes <= candidate) {
                    targetBytes = candidate
                    break
                }
                rounded++
            } else {
                break
            }
        }
        val capacity = targetBytes / Int.SIZE_BYTES
        keys = IntArray(capacity)
        values = arrayOfNulls(capacity)
    }

    fun put(key: Int, value: Any?) {
        // A key that is not larger than the current last key would break the ascending order, so
        // it goes through insert, which also overwrites a key that is already present.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value)
            return
        }

        // Growth reuses the same rounding. For example, a full 13-slot array needs (13 + 1) * 4 =
        // 56 bytes, which rounds to 128 - 12 = 116 bytes, giving 29 slots.
        if (size >= keys.size) {
            val newCapacity = 12
            var targetBytes = (size + 1) * Int.SIZE_BYTES
            var rounded = 4
            while (true) {
                if (rounded < 32) {
                    val candidate = (1 shl rounded) - newCapacity
                    if (targetBytes <= candidate) {
                        targetBytes = candidate
                        break
                    }
                    rounded++
                } else {
                    break
                }
            }
            val newSize = targetBytes / Int.SIZE_BYTES
            keys = keys.copyOf(newSize)
            values = values.copyOf(newSize)
        }

        keys[size] = key
        values[size] = value
        size++
    }

    public override fun clone(): SparseObjectArray {
        // super.clone copies only the references, so both arrays are cloned to keep the copy's
        // storage separate. The stored values themselves stay shared.
        val clone = super.clone() as SparseObjectArray
        clone.keys = keys.clone()
        clone.values = values.clone()
        return clone
    }

    operator fun get(key: Int): Any? {
        // The result is null both when the key is absent (negative index) and when its slot holds
        // PH.g.
        val index = Uc.o(size, key, keys)
        return if (index < 0 || values[index] === PH.g) null else values[index]
    }

    fun insert(key: Int, value: Any?) {
        // A non-negative result is the slot of an existing key. A negative result's bitwise
        // inverse is the insertion point that keeps the keys sorted.
        val index = Uc.o(size, key, keys)
        if (index >= 0) {
            values[index] = value
        } else {
            val insertIndex = index.inv()
            // When the insertion point holds a PH.g slot, it is reused without shifting, and size
            // stays unchanged.
            if (insertIndex < size && values[insertIndex] === PH.g) {
                keys[insertIndex] = key
                values[insertIndex] = value
                return
            }
            if (size >= keys.size) {
                val newCapacity = 12
                var targetBytes = (size + 1) * Int.SIZE_BYTES
                var rounded = 4
                while (true) {
                    if (rounded < 32) {
                        val candidate = (1 shl rounded) - newCapacity
                        if (targetBytes <= candidate) {
                            targetBytes = candidate
                            break
                        }
                        rounded++
                    } else {
                        break
                    }
                }
                val newSize = targetBytes / Int.SIZE_BYTES
                keys = keys.copyOf(newSize)
                values = values.copyOf(newSize)
            }
            // Entries from the insertion point onward shift right by one. For example, keys [2, 5,
            // 9] with 7 inserted give an insertion point of 2, so 9 moves to slot 3 and the result
            // is [2, 5, 7, 9].
            if (size - insertIndex != 0) {
                val count = size - insertIndex
                System.arraycopy(keys, insertIndex, keys, insertIndex + 1, count)
                System.arraycopy(values, insertIndex, values, insertIndex + 1, size - insertIndex)
            }
            keys[insertIndex] = key
            values[insertIndex] = value
            size++
        }
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        // The output has the form {1=a, 4=b}, with 28 characters per entry reserved up front.
        return buildString(size * 28) {
            append('{')
            for (i in 0 until size) {
                if (i > 0) {
                    append(", ")
                }
                append(keys[i])
                append('=')
                val value: Any? = values[i]
                // Writing a self-reference as (this Map) stops toString from recursing without end
                // when the array contains itself.
                if (value !== this@SparseObjectArray) {
                    append(value)
                } else {
                    append("(this Map)")
                }
            }
            append('}')
        }
    }
}
