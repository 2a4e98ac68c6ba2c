/*
 * Stores a coroutine context as a left-leaning chain of nodes, each holding one element, with a
 * plain context at the far left end. Lookup, removal, size and equality walk this chain from the
 * newest element toward the oldest, while fold recurses into left first and so visits the oldest
 * element first. Equality ignores order: two chains are equal when they have the same number of
 * elements and each element of one is found in the other.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A context made of a [left] context and one [element].
 *
 * Removal of [element] with [minusKey] produces [left]. Removal of a key that is not present
 * returns the original context.
 */
internal class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when left is unchanged keeps identity, so a caller can tell that the
            // key was absent; a left that empties collapses to the bare element instead of a
            // one-node chain.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because this node holds its element and its left end counts as one more; a
        // chain of two nodes ending in a plain element gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Sizes are compared first, then each element of this must be found by key and equal in other.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is CombinedContext &&
            other.size() == size() &&
            other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
