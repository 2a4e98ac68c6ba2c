/*
 * Acts as a traversal callback whose rule is picked by kind. Kinds 0 to 2 select a TraversalNode
 * candidate into holder.value, and any other kind collects LazyPrefetchNode prefetch states into a
 * list there.
 */
package unnamed

/**
 * Traversal callbacks that record the matching node, or the collected prefetch states,
 * in [holder]. [kind] selects which callback runs.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class PrefetchTraversalVisitor(
    private val holder: SourceList,
    private val kind: Int
) : Callback {
    override fun invoke(node: Any?): Any? {
        return when (kind) {
            0 -> {
                node as TraversalNode
                when {
                    // Kind 0 keeps the first candidate, and a later one replaces it only if it
                    // takes precedence.
                    holder.value == null && node.isCandidate -> holder.value = node
                    holder.value != null && node.takesPrecedence && node.isCandidate -> holder.value = node
                }
                true
            }
            1 -> {
                node as TraversalNode
                when {
                    node.isCandidate -> {
                        holder.value = node
                        // Kind 1 keeps the last candidate visited and skips the subtree below one
                        // that takes precedence.
                        if (node.takesPrecedence) TraversalResult.SkipSubtreeAndContinueTraversal
                        else TraversalResult.ContinueTraversal
                    }
                    else -> TraversalResult.ContinueTraversal
                }
            }
            2 -> {
                node as TraversalNode
                when {
                    // Kind 2 keeps only candidates that take precedence, and the last one visited
                    // wins.
                    node.takesPrecedence && node.isCandidate -> holder.value = node
                }
                true
            }
            else -> {
                node as LazyPrefetchNode
                val value = node.prefetchState
                // The list is created on the first visit, then appended in place.
                when (val previous = holder.value as MutableList<Any?>?) {
                    null -> holder.value = mutableListOf<Any?>(value)
                    else -> {
                        previous.add(value)
                        holder.value = previous
                    }
                }
                TraversalResult.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
