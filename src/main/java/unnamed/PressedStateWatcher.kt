/*
 * Decides whether a press is shown at once or after a tap delay, then records a new PressEvent. It
 * first walks up the node tree from the interaction source's node, one layout at a time, and
 * checks ancestors whose kind set has 0x40000 for an enabled ScrollContainerNode. If none is
 * found, it walks up the Android view parents and asks each one shouldDelayChildPressedState. If
 * either check says yes, it suspends for PressTiming.tapDelayMillis before passing the press to
 * switchTitle and storing it as currentPress.
 */
package unnamed

import android.view.ViewGroup
import android.view.ViewParent
import kotlinx.coroutines.delay

class PressedStateWatcher(
    private val interactionSource: PressableNode,
    private val animationDurationMillis: Long,
    private val forgetInput: TitleSource
) {
    suspend fun run() {
        val key = ScrollContainerNode.Key
        val self = interactionSource.node
        // Throws IllegalStateException for a detached node before any traversal starts.
        check(self.isAttached) { "visitAncestors called on an unattached node" }
        var node: TreeNode? = self.parent
        var layout: LayoutElement? = NodeUtils.requireLayout(interactionSource)
        // Set once an enabled scroll container is found among the ancestors
        var inScrollContainer = false
        // Each pass handles one layout; afterwards node restarts at the next layout's tail, so
        // nodes are visited from the tail upward through parent links.
        search@ while (layout != null) {
            // Skips the whole layout when its head's aggregate kind set lacks 0x40000, since no
            // node there can match.
            if ((layout.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (node != null) {
                    if ((node.kindSet and 0x40000) != 0) {
                        var current: TreeNode? = node
                        var stack: NodeStack? = null
                        while (current != null) {
                            if (current is KeyedNode) {
                                // Only a keyed node whose traverseKey is ScrollContainerNode.Key
                                // counts; other keyed nodes let the walk continue.
                                val proceed = if (key == current.traverseKey) {
                                    // The flag never goes back to false; a disabled scroll
                                    // container leaves it unchanged, so the search goes on past
                                    // it.
                                    inScrollContainer = inScrollContainer || (current as ScrollContainerNode).enabled
                                    !inScrollContainer
                                } else {
                                    true
                                }
                                if (!proceed) break@search
                            } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingTreeNode) {
                                // Walk the delegates, stacking them when there is more than one
                                var delegate = current.delegate
                                var count = 0
                                // Delegates are chained through child. The first matching one
                                // replaces current; when a second one matches, both it and any
                                // held current go onto the stack, and current is then taken from
                                // NodeUtils.pop.
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) stack = NodeStack(arrayOfNulls<TreeNode>(16))
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one match, the loop examines that delegate directly
                                // instead of popping the stack.
                                if (count == 1) continue
                            }
                            current = NodeUtils.pop(stack)
                        }
                    }
                    node = node.parent
                }
            }
            layout = layout.parent
            node = layout?.nodes?.tail
        }
        // Outside a scroll container, ask the hosting views whether presses should be delayed
        val delayPress = inScrollContainer || run {
            var parent: ViewParent? = ViewUtils.requireView(interactionSource).parent
            var delays = false
            // Stops at the first parent that is not a ViewGroup, or at the first ancestor that
            // delays child presses.
            while (parent != null && parent is ViewGroup) {
                if (parent.shouldDelayChildPressedState()) {
                    delays = true
                    break
                }
                parent = parent.parent
            }
            delays
        }
        // If the coroutine is cancelled during this delay, no press is recorded.
        if (delayPress) delay(PressTiming.tapDelayMillis)
        val press = PressEvent()
        forgetInput.switchTitle(press)
        interactionSource.currentPress = press
    }
}
