/*
 * Walks a trie's leaves in both directions, keeping in path one node per level from the root to
 * the current leaf. next and previous move index by one; when a move crosses a leaf boundary,
 * alignPath reloads only the levels whose digit changed.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * Iterates over the leaves of a 32-way trie, keeping the path from the root to the
 * current leaf. Each trie level consumes 5 bits of the index.
 */
class PersistentTrieIterator<E>(
    root: Array<Any?>,
    startIndex: Int,
    size: Int,
    var maxDepth: Int,
) : TrieIteratorBase<E>(startIndex, size) {
    var path = arrayOfNulls<Any?>(maxDepth)
    var endReached = startIndex == size

    init {
        // Pick the right index into the trie structure
        path[0] = root
        // At the end position, the last element's leaf is loaded so that previous can read it
        // without a refill.
        fillPath(startIndex - if (endReached) 1 else 0, 1)
    }

    fun currentElement(): E {
        // The low 5 bits select the slot inside the current leaf.
        val relativeIndex = index and 0x1f
        val array = path[maxDepth - 1] as Array<E>
        return array[relativeIndex]
    }

    fun fillPath(index: Int, depth: Int) {
        var level = (maxDepth - depth) * 5
        for (currentDepth in depth until maxDepth) {
            val array = path[currentDepth - 1] as Array<Any?>
            path[currentDepth] = array[indexAtShift(index, level)]
            level -= 5
        }
    }

    fun alignPath(upperBits: Int) {
        var level = 0
        // A digit equal to upperBits (0 after a forward step, 31 after a backward one) means that
        // level wrapped. For example, with maxDepth 3, going from 31 to 32 stops at level 5 and
        // refills only path[2].
        while (indexAtShift(index, level) == upperBits) {
            level += 5
        }
        if (level > 0) {
            val depth = maxDepth - 1 - level / 5
            fillPath(index, depth + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val next = currentElement()
        index++
        if (index == size) {
            endReached = true
        } else {
            alignPath(0)
        }
        return next
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (endReached) {
            endReached = false
            return currentElement()
        } else {
            alignPath(31)
            return currentElement()
        }
    }
}
