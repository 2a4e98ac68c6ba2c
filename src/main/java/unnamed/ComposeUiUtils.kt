/*
 * Gathers static helpers for a Compose-style UI: a focus state machine for focus targets, a
 * remembered focus-semantics modifier, argument pushing onto an operation stack,
 * collection-to-array conversion, index checks, hashing and duration formatting, a font-provider
 * query with signature matching, and a lazily built timer icon. The focus helpers form one chain.
 * visitChildrenFocus opens a transaction and computes a visit code with visitAncestorsResult,
 * which calls computeFocusVisitResult for onExit and visitSelfFocusResult for onEnter. On success
 * it calls requestFocusOnEnter, which relies on requestChildFocus, deactivateFocus and
 * activateFocusNode to move the focus states. The only state shared across calls is the
 * companion's caches, such as jvmStringsFunction and timerIcon, which are filled on first use
 * without locking.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import androidx.compose.foundation.layout.FillElement
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogModel
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Abstract class whose helpers all live in the companion object; the shown code has no instance
 * members.
 */
abstract class ComposeUiUtils : UtilityContract, UtilityMarker {
    companion object {
        @Volatile
        @JvmField
        var cachedCallback: SingletonHolder? = null

        @JvmField
        var cachedIcon: VectorIcon? = null

        /**
         * Filled by getJvmString on its first call and reused afterwards; two threads racing the
         * first call may each load the function, and the last write is kept.
         */
        @JvmField
        var jvmStringsFunction: Callable2? = null

        /**
         * Cache for roundedTimerIcon; it stays null until the first build and is never cleared.
         */
        @JvmField
        var timerIcon: VectorIcon? = null

        /**
         * Zero-length array that collectionToArray returns for empty input; since it has no slots,
         * sharing one instance across callers cannot leak elements.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * queryFontProvider sorts both the provider's signatures and each expected certificate set
         * with this comparator, so the two lists can be compared position by position regardless
         * of their original order.
         */
        @JvmField
        val signatureComparator: IndexedComparator = IndexedComparator(4)

        @JvmField
        val defaultOperation: IndexedOperation = IndexedOperation(2)

        @JvmField
        val defaultTask: IndexedTask = IndexedTask(25)

        /**
         * Gives a child without row/column parent data a weight of 0, the same as an explicit zero
         * weight.
         */
        @JvmStatic
        fun alphaOrZero(ld: RowColumnData?): Float = ld?.weight ?: 0.0f

        /**
         * Registers read observation through a FocusNodeAction in mode 0, then switches the node
         * to Active only from ordinals 1 and 3, which the rest of this file treats as "parent of
         * the focused node" and "unfocused". A node that is already Active (ordinal 0) or in
         * ordinal 2 keeps its state.
         */
        @JvmStatic
        fun activateFocusNode(target: FocusTarget) {
            NodeUtils.observeReads(target, FocusNodeAction(target, 0))
            val ordinal = target.focusStateKind().ordinal
            if (ordinal == 1 || ordinal == 3) {
                target.updateFocusState(FocusStateKind.Active)
            }
        }

        /**
         * Adds a remembered FocusSemanticsElement after modifier only when active is true;
         * otherwise returns modifier unchanged. Each branch opens and closes its own replace
         * group, so the composer's group structure stays balanced whichever branch runs.
         */
        @JvmStatic
        fun withFocusSemantics(
            modifier: UiModifier,
            source: InteractionSink,
            indication: IndicationSpec,
            enabled: Boolean,
            role: SemanticRole,
            onClick: ClickCallback,
            active: Boolean,
            composer: ComposeContext,
            changed: Int,
        ): UiModifier {
            var result = modifier
            if (!active) {
                composer.startReplaceGroup(-1890658823)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1890632411)
                // Each parameter has a 3-bit slot in changed: source in 0x70, indication in 0x380,
                // enabled in 0x1c00, role in 0xe000 and onClick in 0x70000. Taking source as an
                // example: slot value 0x00 defers to composer.changedObject, 0x10 and 0x30 count
                // as unchanged, and 0x20 forces dirty without any comparison.
                val dirty = ((changed and 0x70 xor 0x30) > 32 && composer.changedObject(source) || (changed and 0x30) == 32) or
                    ((changed and 0x380 xor 0x180) > 256 && composer.changedObject(indication) || (changed and 0x180) == 256) or
                    ((changed and 0x1c00 xor 0xc00) > 2048 && composer.changedBoolean(enabled) || (changed and 0xc00) == 2048) or
                    ((changed and 0xe000 xor 0x6000) > 16384 && composer.changedObject(role) || (changed and 0x6000) == 16384) or
                    ((changed and 0x70000 xor 0x30000) > 131072 && composer.changedObject(onClick) || (changed and 0x30000) == 131072)
                var value = composer.rememberedValue()
                // The element is rebuilt and stored when any input changed or nothing is
                // remembered yet at this slot; otherwise the stored instance is reused, so the
                // modifier chain stays identical across recompositions.
                if (dirty || value === ComposerConstants.EMPTY) {
                    value = FocusSemanticsElement(source, indication, enabled, role, onClick)
                    composer.updateRememberedValue(value)
                }
                result = result.then(value as FocusSemanticsElement)
                composer.endGroup(false)
            }
            return result
        }

        /**
         * Inverse of repeatModeName; null or an unknown name yields null rather than a default
         * mode.
         */
        @JvmStatic
        fun repeatModeToInt(s: String?): Int? = when (s) {
            "REPEAT_ALL_AND_SHUFFLE" -> 3
            "REPEAT_SINGLE" -> 2
            "REPEAT_ALL" -> 1
            "REPEAT_OFF" -> 0
            else -> null
        }

        /**
         * Computes the result of leaving target's focused subtree, as codes: 1 means no custom
         * handling, 2 cancelled, 3 redirected with a successful focus request, and 4 redirected
         * with a failed one. Ordinals 0 and 3 answer 1 and ordinal 2 answers 2 without running any
         * callback.
         */
        @JvmStatic
        fun computeFocusVisitResult(target: FocusTarget, direction: Int): Int = when (target.focusStateKind().ordinal) {
            0 -> 1
            1 -> {
                val focused = FocusTraversal.findActiveFocusNode(target)
                    ?: throw IllegalArgumentException("ActiveParent with no focused child")
                // The focused child is resolved first. Its 1 is remapped to 0, so only a child's
                // 2, 3 or 4 ends the walk here; otherwise this node's own onExit decides.
                var childResult = computeFocusVisitResult(focused, direction)
                if (childResult == 1) childResult = 0
                if (childResult != 0) return childResult
                // A nested call made while this node's onExit is already running answers 1 instead
                // of invoking onExit a second time.
                if (target.processingCustomExit) return 1
                target.processingCustomExit = true
                try {
                    // onExit receives the boxed direction and must return a FocusHandle. DEFAULT
                    // and CANCEL are matched by identity; any other handle is asked to request
                    // focus, which selects 3 or 4.
                    val nodeValidity = (target.fetchFocusProperties().onExit as Callable1)
                        .invoke(FocusDirectionBox(direction)) as FocusHandle
                    when {
                        nodeValidity === FocusHandle.DEFAULT -> 1
                        nodeValidity === FocusHandle.CANCEL -> 2
                        else -> if (nodeValidity.findTarget(FocusActions.REQUEST_FOCUS)) 3 else 4
                    }
                } finally {
                    // Cleared in finally, so an exception thrown from the callback does not leave
                    // this node permanently skipping onExit.
                    target.processingCustomExit = false
                }
            }
            2 -> 2
            3 -> 1
            else -> throw NoBranchException(0)
        }

        /**
         * The onEnter counterpart of the exit logic, using the same codes. It answers 1 when
         * onEnter returns DEFAULT or is already running for this node; CANCEL gives 2, and any
         * other handle gives 3 or 4 depending on its focus request.
         */
        @JvmStatic
        fun visitSelfFocusResult(target: FocusTarget, direction: Int): Int {
            if (!target.processingCustomEnter) {
                target.processingCustomEnter = true
                try {
                    val nv = (target.fetchFocusProperties().onEnter as Callable1)
                        .invoke(FocusDirectionBox(direction)) as FocusHandle
                    if (nv !== FocusHandle.DEFAULT) {
                        if (nv === FocusHandle.CANCEL) return 2
                        return if (nv.findTarget(FocusActions.REQUEST_FOCUS)) 3 else 4
                    }
                } finally {
                    target.processingCustomEnter = false
                }
            }
            return 1
        }

        /**
         * Result by target's ordinal: 0 and 2 answer 1, and 1 delegates to the exit walk of the
         * focused child. Ordinal 3 looks at the nearest focus-target ancestor: with none it
         * answers 1; an ancestor in ordinal 0 runs its onEnter, ordinal 1 recurses, ordinal 2
         * answers 2, and ordinal 3 recurses further up.
         */
        @JvmStatic
        fun visitAncestorsResult(target: FocusTarget, direction: Int): Int {
            val ordinal = target.focusStateKind().ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    val focused = FocusTraversal.findActiveFocusNode(target)
                        ?: throw IllegalArgumentException("ActiveParent with no focused child")
                    return computeFocusVisitResult(focused, direction)
                }
                var result = 2
                if (ordinal != 2) {
                    if (ordinal != 3) throw NoBranchException(0)
                    val ownerFn = findFocusedAncestor(target) ?: return 1
                    val ownerOrdinal = ownerFn.focusStateKind().ordinal
                    if (ownerOrdinal != 0) {
                        if (ownerOrdinal != 1) {
                            if (ownerOrdinal != 2) {
                                if (ownerOrdinal != 3) throw NoBranchException(0)
                                // Ancestors higher up are resolved first. Only when they report no
                                // custom handling (1, remapped to 0) does this ancestor's own
                                // onEnter run.
                                result = visitAncestorsResult(ownerFn, direction)
                                if (result == 1) result = 0
                                if (result == 0) result = visitSelfFocusResult(ownerFn, direction)
                            }
                        } else {
                            result = visitAncestorsResult(ownerFn, direction)
                        }
                    } else {
                        result = visitSelfFocusResult(ownerFn, direction)
                    }
                    return result
                }
            }
            return 1
        }

        // Walks up the node tree (including delegates) to the nearest focus target.
        private fun findFocusedAncestor(target: FocusTarget): FocusTarget? {
            val self = target.node
            // Throws for a detached node before any parent link is read.
            if (!self.attached) throw IllegalStateException("visitAncestors called on an unattached node")
            // The search starts at the node's parent in its own chain, so target is never reported
            // as its own ancestor.
            var current: UiNode? = self.parent
            var parent: LayoutNodeRef? = DelegatableNodes.requireLayoutNode(target)
            var found: UiNode?
            outer@ while (true) {
                found = null
                if (parent == null) break
                // The aggregate kind set of the layout node's head is tested for bit 0x400 first,
                // so a whole layout node without that bit is skipped without scanning its nodes.
                if (((parent.nodes.head as UiNode).aggregateKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            found = current
                            var deferred: NodeVector? = null
                            while (found != null) {
                                if (found is FocusTarget) break@outer
                                // For a delegating node with the bit, its delegates that carry the
                                // bit are examined. A single match is followed directly; when
                                // there are two or more, all of them go onto deferred and are
                                // popped one at a time, so a target inside any delegate can still
                                // be found.
                                if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                    var child: UiNode? = found.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                found = child
                                            } else {
                                                if (deferred == null) deferred = NodeVector(arrayOfNulls<UiNode>(16))
                                                if (found != null) {
                                                    deferred.add(found)
                                                    found = null
                                                }
                                                deferred.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    if (count == 1) continue
                                }
                                // The candidate is neither a target nor a node with exactly one
                                // matching delegate, so the next deferred delegate is tried; null
                                // ends the search at this chain position.
                                found = DelegatableNodes.popOrNull(deferred)
                            }
                        }
                        current = current.parent
                    }
                }
                // After a layout node is exhausted, the scan resumes from the tail of its parent
                // layout node's chain and again walks toward the head.
                parent = parent.parentLayoutNode()
                if (parent != null) {
                    val chain = parent.nodes
                    if (chain != null) {
                        current = chain.tail as TailNode
                        continue
                    }
                }
                current = null
            }
            // Null when the walk passes the root layout node without finding a target, because
            // found is reset at the start of every outer iteration.
            return found as FocusTarget?
        }

        /**
         * Makes target itself focused. Ordinals 0 and 2 succeed unchanged. Ordinal 1 first
         * deactivates the focused descendant without force and fails if that is refused. Ordinal 3
         * asks the nearest focus-target ancestor to accept target as a child, or defers to the
         * owner when there is no ancestor. Every success ends by invalidating target's focus
         * event.
         */
        @JvmStatic
        fun requestFocusOnEnter(target: FocusTarget): Boolean {
            var success = true
            when (target.focusStateKind().ordinal) {
                0, 2 -> {}
                1 -> {
                    val focused = FocusTraversal.findActiveFocusNode(target)
                    if (if (focused != null) deactivateFocus(focused, false, true) else true) {
                        activateFocusNode(target)
                    } else {
                        success = false
                    }
                }
                3 -> {
                    val ancestor = findFocusedAncestor(target)
                    if (ancestor != null) {
                        val state = ancestor.focusStateKind()
                        success = requestChildFocus(ancestor, target)
                        // The ancestor's event is invalidated only when its state actually changed
                        // during the request, for example from Active to ActiveParent.
                        if (success && state !== ancestor.focusStateKind()) NodeOps.invalidateFocusEvent(ancestor)
                    } else if (((DelegatableNodes.requireOwner(target) as ComposeHostView).focusOwner
                            as androidx.compose.ui.focus.b).a.invoke(null, null) as Boolean
                    ) {
                        activateFocusNode(target)
                    } else {
                        success = false
                    }
                }
                else -> throw NoBranchException(0)
            }
            if (success) NodeOps.invalidateFocusEvent(target)
            return success
        }

        /**
         * Folds other onto context with CONTEXT_PLUS. The identity check against
         * EmptyContext.INSTANCE skips the fold and returns context as is.
         */
        @JvmStatic
        fun combineWithDefault(context: TaskContext, other: TaskContext): TaskContext =
            if (other !== EmptyContext.INSTANCE) other.fold(context, PairOperation.CONTEXT_PLUS) as TaskContext else context

        /**
         * Runs the visit with direction 7 and maps a null outcome to false.
         */
        @JvmStatic
        fun requestFocus(target: FocusTarget): Boolean {
            val result = visitChildrenFocus(target, 7)
            return result ?: false
        }

        /**
         * Runs the visit inside a focus transaction. A transaction already in progress is
         * cancelled first, a FocusNodeAction in mode 1 is registered as this transaction's
         * cancellation, and commit runs in finally even if a branch throws.
         */
        @JvmStatic
        fun visitChildrenFocus(target: FocusTarget, direction: Int): Boolean? {
            val ge = FocusTransactions.transactionManagerOf(target)
            val result = FocusNodeAction(target, 1)
            try {
                if (ge.ongoing) FocusTransactionManager.cancel(ge)
                ge.ongoing = true
                (ge.cancellations as NodeVector).add(result)
                // The resultIndex of the visit code picks the outcome: index 0 makes target
                // request focus on itself, index 2 reports true, and indices 1 and 3 report null.
                return when (ComposeHelpers.resultIndex(visitAncestorsResult(target, direction))) {
                    0 -> requestFocusOnEnter(target)
                    1, 3 -> null
                    2 -> true
                    else -> throw NoBranchException(0)
                }
            } finally {
                FocusTransactionManager.commit(ge)
            }
        }

        /**
         * Precondition: parent must be child's nearest focus-target ancestor. Parent ordinal 0
         * activates child and turns parent ActiveParent. Ordinal 1 first deactivates the current
         * focused child without force. Ordinal 2 refuses. Ordinal 3 makes parent focusable through
         * its own ancestor, or through the owner at the root, before handing focus to child.
         */
        @JvmStatic
        fun requestChildFocus(parent: FocusTarget, child: FocusTarget): Boolean {
            val ancestor = findFocusedAncestor(child)
            check(ancestor == parent) { "Non child node cannot request focus." }
            val activeParent = FocusStateKind.ActiveParent
            when (parent.focusStateKind().ordinal) {
                0 -> {
                    activateFocusNode(child)
                    parent.updateFocusState(activeParent)
                }
                1 -> {
                    require(FocusTraversal.findActiveFocusNode(parent) != null) { "ActiveParent with no focused child" }
                    val focused = FocusTraversal.findActiveFocusNode(parent)
                    if (focused != null && !deactivateFocus(focused, false, true)) return false
                    activateFocusNode(child)
                }
                2 -> return false
                3 -> {
                    val focused = findFocusedAncestor(parent)
                    if (focused == null && ((DelegatableNodes.requireOwner(parent) as ComposeHostView).focusOwner
                            as androidx.compose.ui.focus.b).a.invoke(null, null) as Boolean
                    ) {
                        activateFocusNode(child)
                        parent.updateFocusState(activeParent)
                        return true
                    }
                    // Trace: parent starts in ordinal 3. Once its ancestor accepts it,
                    // activateFocusNode leaves parent Active (ordinal 0). The retry then takes the
                    // ordinal 0 branch, which activates child and turns parent ActiveParent,
                    // exactly what the check asserts.
                    if (focused != null && requestChildFocus(focused, parent)) {
                        val result = requestChildFocus(parent, child)
                        check(parent.focusStateKind() === activeParent) { "Deactivated node is focused" }
                        if (result) NodeOps.invalidateFocusEvent(focused)
                        return result
                    }
                    return false
                }
                else -> throw NoBranchException(0)
            }
            return true
        }

        /**
         * Resolves the JvmStrings INSTANCE as a two-argument function on first use and caches it.
         * Each call passes the integer id first and the args array second, casting the result to
         * String.
         */
        @JvmStatic
        fun getJvmString(args: Array<Any?>, puttedExpression: Int): String {
            var strings = jvmStringsFunction
            if (strings == null) {
                strings = StringHelpers.loadFunctionInstance(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as Callable2
                jvmStringsFunction = strings
            }
            return strings.invoke(puttedExpression, args) as String
        }

        /**
         * The top operation's int arguments occupy the last intCount slots of intArgs, so slot i
         * is at intArgsSize - intCount + i; for example, intArgsSize 10, intCount 3 and i 1 write
         * index 8. Bit i of pushedIntMask marks the slot as written, and a second push to the same
         * slot reports an error naming the parameter.
         */
        @JvmStatic
        fun pushIntArgument(operations: OperationStack, i: Int, arg: Int) {
            val bit = 1 shl i
            val mask = operations.pushedIntMask
            if ((mask and bit) != 0) {
                MiscFunctions.runtimeError("Already pushed argument " + operations.topOperation().intParamName(i))
                throw NullPointerException()
            }
            operations.pushedIntMask = bit or mask
            operations.intArgs[operations.intArgsSize - operations.topOperation().intCount + i] = arg
        }

        /**
         * Same scheme as pushIntArgument, but for objectArgs and pushedObjectMask, using
         * objectCount and objectParamName.
         */
        @JvmStatic
        fun pushObjectArgument(operations: OperationStack, i: Int, arg: Any?) {
            val bit = 1 shl i
            val mask = operations.pushedObjectMask
            if ((mask and bit) != 0) {
                MiscFunctions.runtimeError("Already pushed argument " + operations.topOperation().objectParamName(i))
                throw NullPointerException()
            }
            operations.pushedObjectMask = bit or mask
            operations.objectArgs[operations.objectArgsSize - operations.topOperation().objectCount + i] = arg
        }

        /**
         * Anonymous classes have an empty simple name, so their full binary name is used instead.
         * The identity hash is printed as at least seven hex digits; for example, 255 becomes
         * 00000ff.
         */
        @JvmStatic
        fun describeObject(obj: Any): String {
            val clazz = obj.javaClass
            val simpleName = if (clazz.isAnonymousClass) clazz.name else clazz.simpleName
            return simpleName + "@" + String.format("%07x", System.identityHashCode(obj))
        }

        // Mixes a hash code with the MurmurHash3 constants.
        @JvmStatic
        fun hashInt(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * Null hashes as 0 before mixing, so null collides with any object whose hashCode is 0.
         */
        @JvmStatic
        fun hashAny(obj: Any?): Int = hashInt(obj?.hashCode() ?: 0)

        /**
         * These three helpers never return normally; each one throws with the given message as is.
         */
        @JvmStatic
        fun failWithArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun failWithState(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun failWithStateMessage(message: String) {
            throw IllegalStateException(message)
        }

        /**
         * The array is sized from collection.size but filled from the iterator, so the result
         * holds exactly the elements iterated. If fewer arrive, the array is trimmed with copyOf;
         * if more arrive, it grows.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                // A nonzero size whose iterator is already empty still returns EMPTY_ARRAY.
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // Growth is (next*3+1) >>> 1; for example, next 4 gives 6. If that
                            // overflows so it is no larger than next, the size is capped at
                            // 2147483645, and reaching the cap throws OutOfMemoryError.
                            var newSize = next * 3 + 1 ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) throw OutOfMemoryError()
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return result
        }

        /**
         * Follows the toArray(T[]) contract: array is filled when it is large enough; otherwise a
         * new array of the same component type is allocated and grown as in collectionToArray. For
         * an empty collection, array[0] is set to null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                if (array.size > 0) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var buffer: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        buffer[index] = iterator.next()
                        if (next >= buffer.size) {
                            if (!iterator.hasNext()) return buffer
                            var newSize = next * 3 + 1 ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) throw OutOfMemoryError()
                            }
                            buffer = Arrays.copyOf(buffer, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array has room left, the slot right after the last
                            // element is nulled to mark the end, and array itself is returned.
                            if (buffer === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(buffer, next)
                        }
                        index = next
                    }
                }
                if (array.size > 0) array[0] = null
            }
            return array
        }

        /**
         * Snaps values slightly outside [0, 1] to the nearest bound; for example, -5e-7 becomes 0
         * and 1.0000005 becomes 1. Anything further out, or a NaN input, is stored as NaN. The
         * return value is 1 when edgeScale[pivotPoint] received a usable value and 0 when it
         * received NaN.
         */
        @JvmStatic
        fun clampUnitFloat(modifier: Float, edgeScale: FloatArray, pivotPoint: Int): Int {
            val float = when {
                modifier < 0.0f -> if (modifier >= -8.34465e-7f) 0.0f else Float.NaN
                modifier > 1.0f -> if (modifier <= 1.0000008f) 1.0f else Float.NaN
                else -> modifier
            }
            edgeScale[pivotPoint] = float
            return if (!float.isNaN()) 1 else 0
        }

        /**
         * Inverse of repeatModeToInt; a null or out-of-range mode yields null.
         */
        @JvmStatic
        fun repeatModeName(mode: Int?): String? = when (mode) {
            0 -> "REPEAT_OFF"
            1 -> "REPEAT_ALL"
            2 -> "REPEAT_SINGLE"
            3 -> "REPEAT_ALL_AND_SHUFFLE"
            else -> null
        }

        /**
         * Each call returns a new task whose parent is initialised to null before it is handed
         * out.
         */
        @JvmStatic
        fun newCompletableTask(): CompletableTask {
            val task = CompletableTask(true)
            task.initParent(null)
            return task
        }

        @JvmStatic
        fun unitScale(): ScalePair = ScalePair(1.0f, 1.0f)

        /**
         * Logs at the fine level with the method name left-aligned and padded to 22 characters, so
         * the task names line up across entries.
         */
        @JvmStatic
        fun logDebug(component: QueuedTask, instance: WorkQueue, method: String) {
            WorkRunner.logger.fine(instance.queueName + " " + String.format("%-22s", method) + ": " + component.taskName)
        }

        /**
         * At exactly 1 the modifier is returned unchanged; any other value, including 0, goes
         * through the graphics call.
         */
        @JvmStatic
        fun applyAlpha(ku: UiModifier, f: Float): UiModifier =
            if (f != 1.0f) androidx.compose.ui.graphics.a.b(ku, 0.0f, 0.0f, f, null, true, 126971) else ku

        /**
         * Allows indices 0 to size-1; checkPositionIndex also allows size itself, so with size 3,
         * index 3 passes only there.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. With size 4, start 5 and end 2 fail as out of bounds,
         * while start 3 and end 2 fail with IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        /**
         * Ordinal 0 becomes Inactive. Ordinal 1 deactivates its focused descendant first, and a
         * refusal propagates as false, leaving this node unchanged. Ordinal 2 is cleared only when
         * force is true, and force is returned. Ordinal 3 is already inactive and reports true.
         * The refresh flag controls whether focus events are invalidated.
         */
        @JvmStatic
        fun deactivateFocus(target: FocusTarget, force: Boolean, refresh: Boolean): Boolean {
            val inactive = FocusStateKind.Inactive
            when (target.focusStateKind().ordinal) {
                0 -> {
                    target.updateFocusState(inactive)
                    if (refresh) NodeOps.invalidateFocusEvent(target)
                }
                1 -> {
                    val focused = FocusTraversal.findActiveFocusNode(target)
                    if (focused != null && !deactivateFocus(focused, force, refresh)) return false
                    target.updateFocusState(inactive)
                    if (refresh) NodeOps.invalidateFocusEvent(target)
                }
                2 -> {
                    if (force) {
                        target.updateFocusState(inactive)
                        if (refresh) NodeOps.invalidateFocusEvent(target)
                    }
                    return force
                }
                3 -> {}
                else -> throw NoBranchException(0)
            }
            return true
        }

        /**
         * Rounds away from zero and then negates; for example, 2.3 gives -3 and -2.3 gives 3.
         */
        @JvmStatic
        fun negateCeil(f: Float): Int {
            val d: Double = if (f >= 0.0f) Math.ceil(f.toDouble()) else Math.floor(f.toDouble())
            return d.toFloat().toInt() * -1
        }

        /**
         * The component count comes from the new vector, not from source, so source must have at
         * least that many components.
         */
        @JvmStatic
        fun copyList(source: VectorValue): VectorValue {
            val dest = source.newVector()
            val size = dest.componentCount()
            for (i in 0 until size) {
                dest.setComponent(source.getComponent(i), i)
            }
            return dest
        }

        /**
         * Rounds half away from zero into the largest unit whose rounded value reaches 1; for
         * example, 1,499,999 ns gives "1 ms", and 999,500 ns gives "1 ms" rather than "1000 µs".
         * The seconds unit carries a trailing space so every unit is two characters wide, and the
         * whole string is padded to six.
         */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val formatted = when {
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1_000} µs"
                ns < 999_500L -> "${(ns + 500) / 1_000} µs"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", formatted)
        }

        /**
         * Calls getJvmString with an empty argument array.
         */
        @JvmStatic
        fun getLocalizedString(modules: Int): String = getJvmString(arrayOfNulls(0), modules)

        /**
         * Returns the platform set through reflection. An empty set results when the class or
         * method is missing, the call throws or returns null, or any element is not an IntArray.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() !is IntArray) return Collections.emptySet<Any>()
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        /**
         * Resolves the provider by authority and checks that its package matches the request. It
         * then requires the provider's signing set to equal one of the expected certificate lists.
         * If no list matches, it returns status 1 with no entries; otherwise it queries font rows
         * and returns status 0 with the entries, which may be empty.
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun queryFontProvider(context: Context, request: FontRequestSpec): FontQueryResult {
            val packageManager = context.packageManager
            val resources = context.resources
            val authority = request.authority as String
            var info: ProviderInfo? = packageManager.resolveContentProvider(authority, 0)
                ?: throw PackageManager.NameNotFoundException(StringHelpers.concat("No package found for authority: ", authority))
            val providerPackage = request.providerPackage as String
            if (info!!.packageName != providerPackage) {
                throw PackageManager.NameNotFoundException("Found content provider $authority, but package was not $providerPackage")
            }
            // 64 is PackageManager.GET_SIGNATURES, which makes signatures available on the
            // returned package info.
            val signatures = packageManager.getPackageInfo(info.packageName, 64).signatures
            val actual = ArrayList<ByteArray>()
            for (signature in signatures!!) {
                actual.add(signature.toByteArray())
            }
            val comparator = signatureComparator
            Collections.sort(actual, comparator)
            // Expected certificates come from the request when present; otherwise
            // ResourceLookup.loadCertificates supplies them.
            val certificates: List<*> = (request.certificates as List<*>?) ?: ResourceLookup.loadCertificates(resources, 0)
            var index = 0
            // A list matches only when it has the same size as the actual signatures and every
            // sorted entry is byte-equal. A match leaves info set via break@matching, while
            // running out of lists sets info to null.
            matching@ while (true) {
                if (index >= certificates.size) {
                    info = null
                    break
                }
                val expected = ArrayList<Any?>(certificates[index] as Collection<*>)
                Collections.sort(expected, comparator)
                if (actual.size == expected.size) {
                    var position = 0
                    while (true) {
                        if (position >= actual.size) break@matching
                        if (!Arrays.equals(actual[position], expected[position] as ByteArray)) break
                        position++
                    }
                }
                index++
            }
            if (info == null) {
                return FontQueryResult(1, null, 1)
            }
            val providerAuthority = info.authority
            var fonts = ArrayList<FontInfoEntry>()
            val uri = Uri.Builder().scheme("content").authority(providerAuthority).build()
            val fileBaseUri = Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build()
            // The variant is 1 on API 24 and above and 0 below; both branches run the same query,
            // and a RemoteException leaves the cursor null.
            val client = if (Build.VERSION.SDK_INT < 24) {
                ProviderClient(context, uri, 0)
            } else {
                ProviderClient(context, uri, 1)
            }
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(
                    "_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic",
                    "result_code",
                )
                val selectionArgs = arrayOf(request.query as String)
                var found: Cursor? = null
                when (client.variant) {
                    0 -> {
                        val provider = client.client
                        if (provider != null) {
                            try {
                                found = provider.query(uri, projection, "query = ?", selectionArgs, null, null)
                            } catch (e: RemoteException) {
                                // a failed query is treated as an empty result
                            }
                        }
                    }
                    else -> {
                        val provider = client.client
                        if (provider != null) {
                            try {
                                found = provider.query(uri, projection, "query = ?", selectionArgs, null, null)
                            } catch (e: RemoteException) {
                                // a failed query is treated as an empty result
                            }
                        }
                    }
                }
                cursor = found
                // A null or empty cursor leaves fonts empty, so the call still returns status 0,
                // but with zero entries.
                if (cursor != null && cursor.count > 0) {
                    val resultColumn = cursor.getColumnIndex("result_code")
                    fonts = ArrayList()
                    val idColumn = cursor.getColumnIndex("_id")
                    val fileIdColumn = cursor.getColumnIndex("file_id")
                    val ttcColumn = cursor.getColumnIndex("font_ttc_index")
                    val weightColumn = cursor.getColumnIndex("font_weight")
                    val italicColumn = cursor.getColumnIndex("font_italic")
                    while (cursor.moveToNext()) {
                        // Absent optional columns fall back to result code 0, ttc index 0, weight
                        // 400 and not italic. Without file_id, the URI is built from _id on the
                        // base URI instead of the file path.
                        val resultCode = if (resultColumn != -1) cursor.getInt(resultColumn) else 0
                        val ttcIndex = if (ttcColumn != -1) cursor.getInt(ttcColumn) else 0
                        val fileUri = if (fileIdColumn == -1) {
                            ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                        } else {
                            ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn))
                        }
                        val weight = if (weightColumn != -1) cursor.getInt(weightColumn) else 400
                        val italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1
                        fonts.add(FontInfoEntry(fileUri, ttcIndex, weight, italic, resultCode))
                    }
                }
            } finally {
                // The cursor and client are closed in finally even when the query or row reading
                // throws.
                cursor?.close()
                client.close()
            }
            val entries = fonts.toTypedArray()
            return FontQueryResult(0, entries, 1)
        }

        @JvmStatic
        fun getValueFromMap(config: SemanticsConfig, key: SemanticsKey): Any? = config.values.get(key)

        /**
         * Null when the child's parent data is missing or is some other type.
         */
        @JvmStatic
        fun asCoordinates(child: MeasuredChild): RowColumnData? = child.readParentData() as? RowColumnData

        /**
         * Built once and cached in timerIcon; concurrent first calls may each build the icon, and
         * the last assignment is kept. It uses a 24x24 viewport with two black-filled paths, the
         * second assembled with PathSteps whose nodes are passed to the builder.
         */
        @JvmStatic
        fun roundedTimerIcon(): VectorIcon {
            val cached = timerIcon
            if (cached != null) {
                return cached
            }
            val builder = IconBuilder("Rounded.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = ColorValue.BLACK
            val fill = SolidFill(black)
            val nodes = ArrayList<Any?>(32)
            nodes.add(PathMoveTo(10.0f, 3.0f))
            nodes.add(PathHorizontalRel(4.0f))
            nodes.add(PathCurveRel(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f))
            nodes.add(PathCurveRel(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f))
            nodes.add(PathHorizontalRel(-4.0f))
            nodes.add(PathCurveTo(9.45f, 1.0f, 9.0f, 1.45f, 9.0f, 2.0f))
            nodes.add(PathCurveTo(9.0f, 2.55f, 9.45f, 3.0f, 10.0f, 3.0f))
            nodes.add(PathClose.INSTANCE)
            IconBuilder.addPath(builder, nodes, fill)
            val dialFill = SolidFill(black)
            val path = PathSteps(2)
            path.moveTo(19.03f, 7.39f)
            path.lineRel(0.75f, -0.75f)
            path.curveRel(0.38f, -0.38f, 0.39f, -1.01f, 0.0f, -1.4f)
            path.curveRel(0.0f, 0.0f, -0.01f, -0.01f, -0.01f, -0.01f)
            path.curveRel(-0.39f, -0.39f, -1.01f, -0.38f, -1.4f, 0.0f)
            path.lineRel(-0.75f, 0.75f)
            path.curveTo(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
            path.curveRel(-4.8f, 0.0f, -8.88f, 3.96f, -9.0f, 8.76f)
            path.curveTo(2.87f, 17.84f, 6.94f, 22.0f, 12.0f, 22.0f)
            path.curveRel(4.98f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
            path.curveTo(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
            path.close()
            path.moveTo(13.0f, 13.0f)
            path.curveRel(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            path.smoothCurveRel(-1.0f, -0.45f, -1.0f, -1.0f)
            path.verticalTo(9.0f)
            path.curveRel(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            path.smoothCurveRel(1.0f, 0.45f, 1.0f, 1.0f)
            path.verticalTo(13.0f)
            path.close()
            IconBuilder.addPath(builder, path.nodes, dialFill)
            val icon = builder.build()
            timerIcon = icon
            return icon
        }
    }
}
