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
 * Holds only companion members; there is no instance state.
 */
abstract class ComposeUiUtils : UtilityContract, UtilityMarker {
    companion object {
        @Volatile
        @JvmField
        var cachedCallback: SingletonHolder? = null

        @JvmField
        var cachedIcon: VectorIcon? = null

        @JvmField
        var jvmStringsFunction: Callable2? = null

        @JvmField
        var timerIcon: VectorIcon? = null

        /**
         * Zero-length, so one shared instance can be returned for every empty collection.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * The same comparator sorts both the installed and the expected signatures, so only their
         * contents are compared, never their order.
         */
        @JvmField
        val signatureComparator: IndexedComparator = IndexedComparator(4)

        @JvmField
        val defaultOperation: IndexedOperation = IndexedOperation(2)

        @JvmField
        val defaultTask: IndexedTask = IndexedTask(25)

        /**
         * A missing RowColumnData counts as weight 0.
         */
        @JvmStatic
        fun alphaOrZero(ld: RowColumnData?): Float = ld?.weight ?: 0.0f

        /**
         * The read-observing action runs first. Only states 1 and 3 move to Active; 0 and 2 are
         * left as they are.
         */
        @JvmStatic
        fun activateFocusNode(target: FocusTarget) {
            NodeUtils.observeReads(target, FocusNodeAction(target, 0))
            val ordinal = target.focusStateKind().ordinal
            if (ordinal == 1 || ordinal == 3) {
                target.updateFocusState(FocusStateKind.Active)
            }
        }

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
            // Both branches open a group with distinct keys, so toggling active does not mix their
            // slots.
            if (!active) {
                composer.startReplaceGroup(-1890658823)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1890632411)
                // Each key counts as changed when its slot says changed, or when the slot is
                // unknown and the comparison reports a change. Keys known to be unchanged are not
                // compared at all.
                val dirty = ((changed and 0x70 xor 0x30) > 32 && composer.changedObject(source) || (changed and 0x30) == 32) or
                    ((changed and 0x380 xor 0x180) > 256 && composer.changedObject(indication) || (changed and 0x180) == 256) or
                    ((changed and 0x1c00 xor 0xc00) > 2048 && composer.changedBoolean(enabled) || (changed and 0xc00) == 2048) or
                    ((changed and 0xe000 xor 0x6000) > 16384 && composer.changedObject(role) || (changed and 0x6000) == 16384) or
                    ((changed and 0x70000 xor 0x30000) > 131072 && composer.changedObject(onClick) || (changed and 0x30000) == 131072)
                var value = composer.rememberedValue()
                // Rebuilt only when a key changed or nothing was remembered yet, so the same
                // element instance is reused otherwise.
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
         * Unknown names and null give null.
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
         * Maps the node's state to a visit code. An onExit result of DEFAULT gives 1 and CANCEL
         * gives 2. Any other handle gives 3 if its focus request succeeds and 4 if not. Ordinal 1
         * (an active parent, per the error text) asks the focused child first.
         */
        @JvmStatic
        fun computeFocusVisitResult(target: FocusTarget, direction: Int): Int = when (target.focusStateKind().ordinal) {
            0 -> 1
            1 -> {
                val focused = FocusTraversal.findActiveFocusNode(target)
                    ?: throw IllegalArgumentException("ActiveParent with no focused child")
                var childResult = computeFocusVisitResult(focused, direction)
                // A child answer of 1 is folded into 0, so this node still runs its own onExit.
                // Any other non-zero child answer is returned without calling onExit here.
                if (childResult == 1) childResult = 0
                if (childResult != 0) return childResult
                // A re-entrant onExit call for the same node is cut off with 1 instead of
                // recursing.
                if (target.processingCustomExit) return 1
                target.processingCustomExit = true
                try {
                    val nodeValidity = (target.fetchFocusProperties().onExit as Callable1)
                        .invoke(FocusDirectionBox(direction)) as FocusHandle
                    when {
                        nodeValidity === FocusHandle.DEFAULT -> 1
                        nodeValidity === FocusHandle.CANCEL -> 2
                        else -> if (nodeValidity.findTarget(FocusActions.REQUEST_FOCUS)) 3 else 4
                    }
                } finally {
                    // Cleared in finally, so an exception thrown by onExit does not leave the node
                    // answering 1 forever.
                    target.processingCustomExit = false
                }
            }
            2 -> 2
            3 -> 1
            else -> throw NoBranchException(0)
        }

        /**
         * Same contract as the onExit path, but for onEnter. The flag stops re-entry, and a node
         * already inside onEnter answers 1.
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
         * Only ordinals 1 and 3 do any work; 0 and 2 answer 1. For ordinal 3 the nearest focus
         * ancestor decides, and with no ancestor the answer is 1.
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
                                result = visitAncestorsResult(ownerFn, direction)
                                // After recursing past an ancestor in state 3, a 1 is folded into
                                // 0 so that ancestor's own onEnter still runs.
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
            if (!self.attached) throw IllegalStateException("visitAncestors called on an unattached node")
            var current: UiNode? = self.parent
            var parent: LayoutNodeRef? = DelegatableNodes.requireLayoutNode(target)
            var found: UiNode?
            outer@ while (true) {
                found = null
                if (parent == null) break
                // Layout nodes whose chain aggregate lacks focus-kind bit 0x400 are skipped
                // without visiting their nodes.
                if (((parent.nodes.head as UiNode).aggregateKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            found = current
                            var deferred: NodeVector? = null
                            while (found != null) {
                                if (found is FocusTarget) break@outer
                                // A delegating node with exactly one focus-kind delegate is
                                // followed directly. With more than one, all of them go into
                                // deferred and are popped one at a time, so every delegate is
                                // checked before moving to the next parent.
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
                                found = DelegatableNodes.popOrNull(deferred)
                            }
                        }
                        current = current.parent
                    }
                }
                parent = parent.parentLayoutNode()
                if (parent != null) {
                    val chain = parent.nodes
                    if (chain != null) {
                        // Moving to the parent layout node restarts from its tail, so nodes are
                        // scanned nearest first.
                        current = chain.tail as TailNode
                        continue
                    }
                }
                current = null
            }
            return found as FocusTarget?
        }

        /**
         * Returns whether focus ended up on target. States 0 and 2 succeed with no change. In
         * state 1 the focused descendant must give up focus without force first, or the request
         * fails.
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
                        // If the ancestor's state changed during the request, its focus event is
                        // refreshed too.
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
            // Focus events for target are refreshed only on success.
            if (success) NodeOps.invalidateFocusEvent(target)
            return success
        }

        @JvmStatic
        fun combineWithDefault(context: TaskContext, other: TaskContext): TaskContext =
            if (other !== EmptyContext.INSTANCE) other.fold(context, PairOperation.CONTEXT_PLUS) as TaskContext else context

        @JvmStatic
        fun requestFocus(target: FocusTarget): Boolean {
            // Direction 7 is passed through. A null result from the visit is reported as false.
            val result = visitChildrenFocus(target, 7)
            return result ?: false
        }

        @JvmStatic
        fun visitChildrenFocus(target: FocusTarget, direction: Int): Boolean? {
            val ge = FocusTransactions.transactionManagerOf(target)
            val result = FocusNodeAction(target, 1)
            try {
                // An ongoing transaction is cancelled before a new one starts. The commit runs in
                // finally, so it also happens when the visit throws.
                if (ge.ongoing) FocusTransactionManager.cancel(ge)
                ge.ongoing = true
                (ge.cancellations as NodeVector).add(result)
                // Visit codes are mapped through resultIndex: 0 requests focus here, 1 and 3 give
                // null, and 2 gives true.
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

        @JvmStatic
        fun requestChildFocus(parent: FocusTarget, child: FocusTarget): Boolean {
            val ancestor = findFocusedAncestor(child)
            // child's nearest focus ancestor must be exactly parent. Any other caller fails this
            // check.
            check(ancestor == parent) { "Non child node cannot request focus." }
            val activeParent = FocusStateKind.ActiveParent
            when (parent.focusStateKind().ordinal) {
                // A parent in state 0 hands focus to child and becomes ActiveParent itself.
                0 -> {
                    activateFocusNode(child)
                    parent.updateFocusState(activeParent)
                }
                1 -> {
                    require(FocusTraversal.findActiveFocusNode(parent) != null) { "ActiveParent with no focused child" }
                    val focused = FocusTraversal.findActiveFocusNode(parent)
                    // Refused when the current focused descendant cannot be released without
                    // force.
                    if (focused != null && !deactivateFocus(focused, false, true)) return false
                    activateFocusNode(child)
                }
                // A parent in state 2 never gives focus to a child.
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
                    // parent first obtains focus from its own ancestor, recursively, and then
                    // retries for child. Afterwards parent must be ActiveParent.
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

        @JvmStatic
        fun getJvmString(args: Array<Any?>, puttedExpression: Int): String {
            // Resolved on first use and cached; later calls reuse the instance.
            var strings = jvmStringsFunction
            if (strings == null) {
                strings = StringHelpers.loadFunctionInstance(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as Callable2
                jvmStringsFunction = strings
            }
            // puttedExpression selects the string and args are passed as its format arguments.
            return strings.invoke(puttedExpression, args) as String
        }

        @JvmStatic
        fun pushIntArgument(operations: OperationStack, i: Int, arg: Int) {
            // Each argument index may be pushed once per operation, and i must be below 32 to fit
            // the mask.
            val bit = 1 shl i
            val mask = operations.pushedIntMask
            if ((mask and bit) != 0) {
                MiscFunctions.runtimeError("Already pushed argument " + operations.topOperation().intParamName(i))
                throw NullPointerException()
            }
            operations.pushedIntMask = bit or mask
            // The top operation's ints occupy the last intCount entries. For example, intArgsSize
            // 5, intCount 2 and i 1 give index 4.
            operations.intArgs[operations.intArgsSize - operations.topOperation().intCount + i] = arg
        }

        @JvmStatic
        fun pushObjectArgument(operations: OperationStack, i: Int, arg: Any?) {
            val bit = 1 shl i
            val mask = operations.pushedObjectMask
            if ((mask and bit) != 0) {
                MiscFunctions.runtimeError("Already pushed argument " + operations.topOperation().objectParamName(i))
                throw NullPointerException()
            }
            operations.pushedObjectMask = bit or mask
            // Same layout as ints: the top operation's objects are the last objectCount entries.
            operations.objectArgs[operations.objectArgsSize - operations.topOperation().objectCount + i] = arg
        }

        @JvmStatic
        fun describeObject(obj: Any): String {
            val clazz = obj.javaClass
            // Anonymous classes have an empty simple name, so the full name is used instead.
            val simpleName = if (clazz.isAnonymousClass) clazz.name else clazz.simpleName
            // The identity hash is hex, zero-padded to at least 7 digits, as in "Foo@00a1b2c".
            return simpleName + "@" + String.format("%07x", System.identityHashCode(obj))
        }

        // Mixes a hash code with the MurmurHash3 constants.
        @JvmStatic
        fun hashInt(hashCode: Int): Int =
            (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * null hashes as 0, and hashInt(0) is 0, so null and any object whose hashCode is 0
         * collide.
         */
        @JvmStatic
        fun hashAny(obj: Any?): Int = hashInt(obj?.hashCode() ?: 0)

        /**
         * These always throw; the Unit return type never completes normally.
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

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // An empty collection returns the shared EMPTY_ARRAY, so callers must not rely on
            // getting a fresh array.
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) return result
                            // The iterator may yield more than size reported, so the buffer grows
                            // by about 1.5×. For example, next 4 gives (13 ushr 1) = 6.
                            var newSize = next * 3 + 1 ushr 1
                            // If the growth overflows, the size is capped at 2147483645, and a
                            // buffer already at that cap throws OutOfMemoryError.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) throw OutOfMemoryError()
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator yielded fewer than size elements, so the result is
                            // trimmed to the real count.
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
            }
            return result
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                // Follows the Collection.toArray(T[]) contract: an empty source null-terminates a
                // non-empty array.
                if (array.size > 0) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var buffer: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // The source does not fit, so a new array with the same component type is
                        // allocated.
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
                            // If the caller's array had room, the slot after the last element is
                            // set to null and the same array is returned.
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

        @JvmStatic
        fun clampUnitFloat(modifier: Float, edgeScale: FloatArray, pivotPoint: Int): Int {
            val float = when {
                // Values within about 8.3e-7 outside 0..1 snap to the bound, and anything further
                // becomes NaN. For example, -5e-7 becomes 0, 1.0000005 becomes 1, and 1.1 becomes
                // NaN with a 0 return.
                modifier < 0.0f -> if (modifier >= -8.34465e-7f) 0.0f else Float.NaN
                modifier > 1.0f -> if (modifier <= 1.0000008f) 1.0f else Float.NaN
                else -> modifier
            }
            edgeScale[pivotPoint] = float
            // Returns 1 when a usable value was stored and 0 for NaN.
            return if (!float.isNaN()) 1 else 0
        }

        @JvmStatic
        fun repeatModeName(mode: Int?): String? = when (mode) {
            0 -> "REPEAT_OFF"
            1 -> "REPEAT_ALL"
            2 -> "REPEAT_SINGLE"
            3 -> "REPEAT_ALL_AND_SHUFFLE"
            else -> null
        }

        @JvmStatic
        fun newCompletableTask(): CompletableTask {
            val task = CompletableTask(true)
            // Created with no parent.
            task.initParent(null)
            return task
        }

        @JvmStatic
        fun PlayerControls(
            title: String,
            positionMs: Long,
            durationMs: Long,
            bufferedMs: Long,
            isPlaying: Boolean,
            hasNext: Boolean,
            focusSlot: ControlSlot,
            onSlotFocused: Callable1,
            onSkip: Callable1,
            onSeekTo: Callable1,
            onPlayPause: Callable0,
            onStop: Callable0,
            onSubtitles: Callable0,
            onAudio: Callable0,
            onNext: Callable0,
            onMore: Callable0,
            hasVersions: Boolean,
            onVersions: Callable0,
            onScrubPreview: Callable1,
            composer: ComposeContext,
            changed: Int,
            changed1: Int,
        ) {
            // Group keys identify this call's slots. Changing a key, or sharing one between
            // groups, makes the runtime treat everything remembered under it as new.
            composer.startRestartGroup(30021913)
            // Each parameter k owns bits 3k+1..3k+3 of changed. Within that slot, 1 means
            // unchanged, 2 means changed and 0 means the caller did not know. Only the 0 case pays
            // for a comparison. For title (k=0) the outcome is 2 or 4; for positionMs (k=1) it is
            // 16 or 32.
            var dirty = if ((changed and 6) == 0) changed or (if (composer.changedObject(title)) 4 else 2) else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedLong(positionMs)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedLong(durationMs)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedLong(bufferedMs)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedBoolean(isPlaying)) 16384 else 8192)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedBoolean(hasNext)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedObject(focusSlot)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changedInstance(onSlotFocused)) 8388608 else 4194304)
            if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.changedInstance(onSkip)) 67108864 else 33554432)
            if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.changedInstance(onSeekTo)) 536870912 else 268435456)
            // One Int holds ten parameter slots, so numbering starts again at k=0 in changed1 and
            // dirty1. onPlayPause is k=0 there and onScrubPreview is k=8.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(onPlayPause)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onStop)) 32 else 16)
            if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onSubtitles)) 256 else 128)
            if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onAudio)) 2048 else 1024)
            if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onNext)) 16384 else 8192)
            if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onMore)) 131072 else 65536)
            if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composer.changedBoolean(hasVersions)) 1048576 else 524288)
            if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onVersions)) 8388608 else 4194304)
            if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composer.changedInstance(onScrubPreview)) 67108864 else 33554432)
            // Skips only when bit 0 is clear and every slot has its low bit set, meaning unchanged
            // or known constant. 0x12492493 tests those bits for ten slots and 0x2492493 for nine.
            // One changed parameter recomposes the whole body.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2492493) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = ComposerConstants.EMPTY
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(-556942053)
                var remembered = composer.rememberedValue()
                // The handle map is built once and never rebuilt, so every ControlSlot keeps the
                // same FocusHandle across recompositions. Lookups below rely on that to move focus
                // between buttons. Capacity is at least 16.
                if (remembered === empty) {
                    val entries = ControlSlot.ENTRIES
                    val capacity = MapUtils.mapCapacity(Iterables.sizeOrDefault(entries, 10))
                    val handles = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                    val iterator = EntryIterator(0, entries)
                    while (iterator.hasNext()) {
                        val slot = iterator.next()
                        handles[slot] = FocusHandle()
                    }
                    composer.updateRememberedValue(handles)
                    remembered = handles
                }
                val focusHandles = remembered as Map<*, *>
                composer.endGroup(false)
                val unitKey = UnitMarker.INSTANCE
                composer.startReplaceGroup(-556938740)
                // The initial-focus block is rebuilt when hasNext (k=5), focusSlot (k=6) or
                // hasVersions (changed1 k=6) changes, or when the handle map instance differs.
                val effectChanged = ((dirty and 0x70000) == 131072) or ((dirty and 0x380000) == 1048576) or
                    ((dirty1 and 0x380000) == 1048576) or composer.changedInstance(focusHandles)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    val initialFocus = InitialFocusEffect(focusSlot, hasNext, hasVersions, focusHandles, null)
                    composer.updateRememberedValue(initialFocus)
                    effect = initialFocus
                }
                val effectBlock = effect as Callable2
                composer.endGroup(false)
                Effects.launchedEffect(composer, effectBlock, unitKey)
                val root = ModifierRoot.INSTANCE
                val fullWidth = androidx.compose.foundation.layout.a.h(root, 1.0f)
                // Stops at 0, 0.35 and 1. The start (0,0) and end (0, +∞) run the gradient top to
                // bottom over the full drawn height.
                val stops = arrayOf(
                    ValuePair(0.0f, ColorValue(NodeOps.colorFromInt(1313546))),
                    ValuePair(0.35f, ColorValue(NodeOps.colorFromLong(3004435210L))),
                    ValuePair(1.0f, ColorValue(NodeOps.colorFromLong(4111731466L))),
                )
                val gradientStart = PackedMath.packFloats(0.0f, 0.0f)
                val gradientEnd = PackedMath.packFloats(0.0f, Float.POSITIVE_INFINITY)
                // colors and offsets are parallel lists, and entry i of each comes from stops[i].
                val colors = ArrayList<Any?>(stops.size)
                for (stop in stops) {
                    colors.add(ColorValue((stop.second as ColorValue).value))
                }
                val offsets = ArrayList<Any?>(stops.size)
                for (stop in stops) {
                    offsets.add((stop.first as Number).toFloat())
                }
                val containerModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.a.p(
                        androidx.compose.foundation.a.a(fullWidth, GradientBrush(colors, offsets, gradientStart, gradientEnd, 0)),
                        56f, 0.0f, 2,
                    ),
                    0.0f, 72f, 0.0f, 30f, 5,
                )
                val columnPolicy = Columns.columnPolicy(Arrangements.spacedBy(16f), Alignments.startHorizontal, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, containerModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                // Every node below is emitted in the same order: open it, create it on first
                // insert or reuse it otherwise, then set measure policy, locals, compound key hash
                // and modifier. The hash is written only when inserting or when it differs from
                // the stored value.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiNodeHooks.setMeasurePolicy
                NodeUpdater.set(composer, setPolicy, columnPolicy)
                val setLocals = UiNodeHooks.setLocalMap
                NodeUpdater.set(composer, setLocals, columnLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = UiNodeHooks.setModifier
                NodeUpdater.set(composer, setModifier, columnModifier)
                Label.text(
                    title, null, palette.onSurface, UiShortcuts.sp(22), null, FontWeights.bold, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, null, composer, (dirty and 0xe) or 0x30c00, 3120, 120786,
                )
                composer.startReplaceGroup(-812586245)
                // onSlotFocused is k=7 of dirty, and 8388608 is "changed" in that slot. Only then
                // are the per-slot focus callbacks below rebuilt. Otherwise each keeps its
                // remembered instance.
                val focusDirty = dirty and 0x1c00000
                var scrubFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || scrubFocus === empty) {
                    scrubFocus = SlotCallback(12, onSlotFocused)
                    composer.updateRememberedValue(scrubFocus)
                }
                val onScrubFocused = scrubFocus as Callable0
                composer.endGroup(false)
                // The shifts move this function's slots onto ScrubBar's slot positions.
                // positionMs, durationMs and bufferedMs (k=1..3) shift right 3 to k=0..2. onSeekTo
                // (k=9) shifts right 18 to k=3, and onScrubPreview (changed1 k=8) shifts right 9
                // to k=5. onFocused and modifier are built here, so their slots stay 0 and
                // ScrubBar compares them itself.
                ScrubBar(
                    positionMs, durationMs, bufferedMs, onSeekTo, onScrubFocused, onScrubPreview,
                    androidx.compose.ui.focus.a.b(root, MapUtils.valueFor(ControlSlot.SEEK, focusHandles) as FocusHandle),
                    composer, (dirty shr 3 and 0x3fe) or (dirty shr 18 and 0x1c00) or (dirty1 shr 9 and 0x70000),
                )
                val rowModifier = androidx.compose.foundation.layout.a.h(root, 1.0f)
                val centerVertical = Alignments.centerVertical
                val rowPolicy = Rows.rowPolicy(Arrangements.start, centerVertical, composer, 48)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, rowPolicy)
                NodeUpdater.set(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, rowMaterialized)
                val buttonsPolicy = Rows.rowPolicy(Arrangements.spacedBy(14f), centerVertical, composer, 54)
                val buttonsHash = composer.compoundKeyHash
                val buttonsLocals = composer.currentLocalMap()
                val buttonsModifier = ModifierMaterializer.materialize(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, buttonsPolicy)
                NodeUpdater.set(composer, setLocals, buttonsLocals)
                if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                    ComposeHelpers.updateCompositeKeyHash(buttonsHash, composer, buttonsHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, buttonsModifier)
                val stopHandle = MapUtils.valueFor(ControlSlot.STOP, focusHandles) as FocusHandle
                val smallSize = 48f
                composer.startReplaceGroup(-1803096611)
                var stopFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || stopFocus === empty) {
                    stopFocus = SlotCallback(13, onSlotFocused)
                    composer.updateRememberedValue(stopFocus)
                }
                val onStopFocused = stopFocus as Callable0
                composer.endGroup(false)
                // dirty1 shl 12 lifts onStop (k=1) into PlaybackButton's onClick slot (k=5). 0x186
                // marks icon and size as constants. defaults 0x10 lets emphasized fall back to
                // false.
                PlaybackButton(PlayerIcon.STOP, stopHandle, smallSize, onStopFocused, false, onStop, composer, (dirty1 shl 12 and 0x70000) or 0x186, 16)
                val gap = 10f
                Boxes.spacer(androidx.compose.foundation.layout.a.x(root, gap), composer, 6)
                val backHandle = MapUtils.valueFor(ControlSlot.BACK10, focusHandles) as FocusHandle
                composer.startReplaceGroup(-1803089441)
                var backFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || backFocus === empty) {
                    backFocus = SlotCallback(14, onSlotFocused)
                    composer.updateRememberedValue(backFocus)
                }
                val onBackFocused = backFocus as Callable0
                composer.endGroup(false)
                composer.startReplaceGroup(-1803087186)
                // onSkip is k=8 of dirty, and 67108864 marks it changed. That value rebuilds both
                // skip click wrappers.
                val skipDirty = dirty and 0xe000000
                var backClick = composer.rememberedValue()
                if (skipDirty == 67108864 || backClick === empty) {
                    backClick = SlotCallback(15, onSkip)
                    composer.updateRememberedValue(backClick)
                }
                val onBackClick = backClick as Callable0
                composer.endGroup(false)
                // 390 is 0x186. The click slot stays 0 because onBackClick is a remembered
                // wrapper, so PlaybackButton compares it itself.
                PlaybackButton(PlayerIcon.BACK10, backHandle, smallSize, onBackFocused, false, onBackClick, composer, 390, 16)
                val playIcon = if (isPlaying) PlayerIcon.PAUSE else PlayerIcon.PLAY
                val playHandle = MapUtils.valueFor(ControlSlot.PLAY, focusHandles) as FocusHandle
                val largeSize = 60f
                composer.startReplaceGroup(-1803079687)
                var playFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || playFocus === empty) {
                    playFocus = SlotCallback(16, onSlotFocused)
                    composer.updateRememberedValue(playFocus)
                }
                val onPlayFocused = playFocus as Callable0
                composer.endGroup(false)
                // onPlayPause (k=0) shifts left 15 into the onClick slot. The icon slot stays 0
                // because the icon switches with isPlaying. 0x6180 marks size and emphasized as
                // constants.
                PlaybackButton(playIcon, playHandle, largeSize, onPlayFocused, true, onPlayPause, composer, (dirty1 shl 15 and 0x70000) or 0x6180, 0)
                val forwardHandle = MapUtils.valueFor(ControlSlot.FWD10, focusHandles) as FocusHandle
                composer.startReplaceGroup(-1803072546)
                var forwardFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || forwardFocus === empty) {
                    forwardFocus = SlotCallback(5, onSlotFocused)
                    composer.updateRememberedValue(forwardFocus)
                }
                val onForwardFocused = forwardFocus as Callable0
                composer.endGroup(false)
                composer.startReplaceGroup(-1803070323)
                var forwardClick = composer.rememberedValue()
                if (skipDirty == 67108864 || forwardClick === empty) {
                    forwardClick = SlotCallback(6, onSkip)
                    composer.updateRememberedValue(forwardClick)
                }
                val onForwardClick = forwardClick as Callable0
                composer.endGroup(false)
                PlaybackButton(PlayerIcon.FWD10, forwardHandle, smallSize, onForwardFocused, false, onForwardClick, composer, 390, 16)
                // Closes the button row. The trailing row is its sibling inside the outer row.
                composer.endGroup(true)
                val trailingModifier = LayoutHelpers.rowModifier(root)
                val endAlignment = Alignments.endHorizontal
                // Trailing controls are packed toward the end with a 10 gap between them.
                val trailingPolicy = Rows.rowPolicy(SpacedArrangement(gap, AlignOffset(3, endAlignment)), centerVertical, composer, 54)
                val trailingHash = composer.compoundKeyHash
                val trailingLocals = composer.currentLocalMap()
                val trailingMaterialized = ModifierMaterializer.materialize(composer, trailingModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, trailingPolicy)
                NodeUpdater.set(composer, setLocals, trailingLocals)
                if (composer.inserting || composer.rememberedValue() != trailingHash) {
                    ComposeHelpers.updateCompositeKeyHash(trailingHash, composer, trailingHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, trailingMaterialized)
                composer.startReplaceGroup(-1803059304)
                // The optional button sits in its own replace group, so showing or hiding it does
                // not shift the slots of the buttons after it.
                if (hasNext) {
                    val nextLabel = ResourceLookup.stringResource(R.string.player_next, composer)
                    val nextHandle = MapUtils.valueFor(ControlSlot.NEXT, focusHandles) as FocusHandle
                    composer.startReplaceGroup(-1803055579)
                    var nextFocus = composer.rememberedValue()
                    if (focusDirty == 8388608 || nextFocus === empty) {
                        nextFocus = SlotCallback(7, onSlotFocused)
                        composer.updateRememberedValue(nextFocus)
                    }
                    val onNextFocused = nextFocus as Callable0
                    composer.endGroup(false)
                    // shl 3 moves onNext (k=4) into PlayerControlButton's onClick slot (k=5).
                    // 0x6000 marks the icon slot constant, and defaults 8 marks selected as
                    // defaulted while icon stays as passed.
                    PlayerControlButton(nextLabel, nextHandle, onNextFocused, false, PlayerIcon.NEXT, onNext, composer, (dirty1 shl 3 and 0x70000) or 0x6000, 8)
                }
                composer.endGroup(false)
                val subtitlesLabel = ResourceLookup.stringResource(R.string.player_subtitles, composer)
                val subtitlesHandle = MapUtils.valueFor(ControlSlot.SUBTITLES, focusHandles) as FocusHandle
                composer.startReplaceGroup(-1803047678)
                var subtitlesFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || subtitlesFocus === empty) {
                    subtitlesFocus = SlotCallback(4, onSlotFocused)
                    composer.updateRememberedValue(subtitlesFocus)
                }
                val onSubtitlesFocused = subtitlesFocus as Callable0
                composer.endGroup(false)
                // shl 9 moves onSubtitles (k=2) into the onClick slot. defaults 24 also sets 0x10,
                // so PlayerControlButton drops the icon and draws the label only.
                PlayerControlButton(subtitlesLabel, subtitlesHandle, onSubtitlesFocused, false, null, onSubtitles, composer, dirty1 shl 9 and 0x70000, 24)
                val audioLabel = ResourceLookup.stringResource(R.string.player_audio, composer)
                val audioHandle = MapUtils.valueFor(ControlSlot.AUDIO, focusHandles) as FocusHandle
                composer.startReplaceGroup(-1803041186)
                var audioFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || audioFocus === empty) {
                    audioFocus = SlotCallback(9, onSlotFocused)
                    composer.updateRememberedValue(audioFocus)
                }
                val onAudioFocused = audioFocus as Callable0
                composer.endGroup(false)
                // shl 6 moves onAudio (k=3) into the onClick slot. The defaults are the same as
                // for subtitles.
                PlayerControlButton(audioLabel, audioHandle, onAudioFocused, false, null, onAudio, composer, dirty1 shl 6 and 0x70000, 24)
                composer.startReplaceGroup(-1803037609)
                // Same reason as the Next button: the optional version button keeps its own group.
                if (hasVersions) {
                    val versionLabel = ResourceLookup.stringResource(R.string.player_version, composer)
                    val versionHandle = MapUtils.valueFor(ControlSlot.SOURCE, focusHandles) as FocusHandle
                    composer.startReplaceGroup(-1803033433)
                    var versionFocus = composer.rememberedValue()
                    if (focusDirty == 8388608 || versionFocus === empty) {
                        versionFocus = SlotCallback(10, onSlotFocused)
                        composer.updateRememberedValue(versionFocus)
                    }
                    val onVersionFocused = versionFocus as Callable0
                    composer.endGroup(false)
                    // shr 6 moves onVersions (k=7, bits 22-24) down into the onClick slot (bits
                    // 16-18).
                    PlayerControlButton(versionLabel, versionHandle, onVersionFocused, false, null, onVersions, composer, dirty1 shr 6 and 0x70000, 24)
                }
                composer.endGroup(false)
                val moreLabel = ResourceLookup.stringResource(R.string.player_more, composer)
                val moreHandle = MapUtils.valueFor(ControlSlot.MORE, focusHandles) as FocusHandle
                composer.startReplaceGroup(-1803026339)
                var moreFocus = composer.rememberedValue()
                if (focusDirty == 8388608 || moreFocus === empty) {
                    moreFocus = SlotCallback(11, onSlotFocused)
                    composer.updateRememberedValue(moreFocus)
                }
                val onMoreFocused = moreFocus as Callable0
                composer.endGroup(false)
                // onMore is already k=5 in dirty1, so its slot lines up with onClick without a
                // shift.
                PlayerControlButton(moreLabel, moreHandle, onMoreFocused, false, null, onMore, composer, dirty1 and 0x70000, 24)
                // Closes, in order, the trailing row, the outer row and the column.
                ComposeHelpers.endNodes(composer, true, true, true)
            }
            // When the scope is invalidated, the restart block calls this function again with the
            // same arguments and the original change masks.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PlayerControlsRestart(
                    title, positionMs, durationMs, bufferedMs, isPlaying, hasNext, focusSlot, onSlotFocused, onSkip,
                    onSeekTo, onPlayPause, onStop, onSubtitles, onAudio, onNext, onMore, hasVersions, onVersions,
                    onScrubPreview, changed, changed1,
                )
            }
        }

        @JvmStatic
        fun PlayerControlButton(
            label: String,
            focusHandle: FocusHandle,
            onFocused: Callable0,
            selected: Boolean,
            icon: PlayerIcon?,
            onClick: Callable0,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            var isSelected = selected
            composer.startRestartGroup(748134309)
            var dirty = if ((changed and 6) == 0) (if (composer.changedObject(label)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(focusHandle)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 256 else 128)
            // selected's slot (k=3) is always marked constant, so it never triggers recomposition.
            var withDefaults = dirty or 0xc00
            // With defaults bit 0x10, icon's slot is marked constant and the passed icon is
            // replaced by null before drawing.
            val iconDefault = defaults and 0x10
            var currentIcon: PlayerIcon?
            if (iconDefault != 0) {
                withDefaults = dirty or 0x6c00
                currentIcon = icon
            } else if ((changed and 0x6000) == 0) {
                currentIcon = icon
                withDefaults = withDefaults or (if (composer.changedObject(icon)) 16384 else 8192)
            } else {
                currentIcon = icon
            }
            val finalDirty = if ((0x30000 and changed) == 0) {
                withDefaults or (if (composer.changedInstance(onClick)) 131072 else 65536)
            } else {
                withDefaults
            }
            // 0x12493 covers bit 0 and six slots. Skipping needs all six unchanged or constant.
            if ((0x12493 and finalDirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                currentIcon = if (iconDefault != 0) null else currentIcon
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(1092783499)
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (remembered === empty) {
                    // The focus flag lives in remembered state, so it survives recomposition and
                    // drives both colours and font weight.
                    remembered = States.mutableStateOf(false, Policies.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val isFocused = remembered as MutableValueState
                composer.endGroup(false)
                val contentColor = if (isFocused.value as Boolean) palette.onAccent else palette.onSurface
                val clipped = NodeUtils.clip(ModifierRoot.INSTANCE, Shapes.rounded(22f))
                val background = androidx.compose.ui.focus.a.b(
                    androidx.compose.foundation.a.b(
                        if (isFocused.value as Boolean) palette.accent else ColorValue.withAlpha(palette.surface, 0.85f),
                        clipped,
                    ),
                    focusHandle,
                )
                composer.startReplaceGroup(1092794521)
                var focusCallback = composer.rememberedValue()
                // Slot k=2 equal to 256 means onFocused changed. Only then is the callback
                // rebuilt, still around the same focus state.
                if ((finalDirty and 0x380) == 256 || focusCallback === empty) {
                    focusCallback = FocusTrackingCallback(onFocused, isFocused, 0)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFocusChanged = focusCallback as Callable1
                composer.endGroup(false)
                val buttonModifier = androidx.compose.foundation.layout.a.o(
                    ThemeLocals.tvClickable(background, onClick, null, null, null, onFocusChanged, 14), 18f, 11f,
                )
                val rowPolicy = Rows.rowPolicy(Arrangements.spacedBy(8f), Alignments.centerVertical, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, buttonModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, rowPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, rowLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, rowMaterialized)
                composer.startReplaceGroup(1374865)
                val focusState: ValueState
                if (currentIcon == null) {
                    focusState = isFocused
                } else {
                    focusState = isFocused
                    MiscFunctions.playerIcon(currentIcon, contentColor, 18f, null, composer, 384)
                }
                composer.endGroup(false)
                composer.startReplaceGroup(1376694)
                // With an empty label only the icon, if any, is emitted.
                if (label.length > 0) {
                    Label.text(
                        label, null, contentColor, UiShortcuts.sp(15), null,
                        if (focusState.value as Boolean) FontWeights.bold else FontWeights.medium, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, null, composer, (finalDirty and 0xe) or 0xc00, 3072, 122834,
                    )
                    isSelected = false
                } else {
                    isSelected = false
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Restarts with currentIcon, which is already null when icon was defaulted.
                scope.block = ControlButtonRestart(label, focusHandle, onFocused, isSelected, currentIcon, onClick, changed, defaults)
            }
        }

        @JvmStatic
        fun unitScale(): ScalePair = ScalePair(1.0f, 1.0f)

        @JvmStatic
        fun ProviderSection(
            sectionIndex: Int,
            title: String,
            subtitle: String,
            providerState: ProviderState,
            catalog: CatalogModel,
            onItemSelected: Callable1,
            onBack: Callable0,
            refresh: Boolean,
            composer: ComposeContext,
            changed: Int,
        ) {
            composer.startRestartGroup(-592351424)
            // Same slot scheme: sectionIndex is k=0 through refresh at k=7.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInt(sectionIndex)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(title)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedObject(subtitle)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedObject(providerState)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(catalog)) 16384 else 8192)
            if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onItemSelected)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedInstance(onBack)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.changedBoolean(refresh)) 8388608 else 4194304)
            // 0x492493 covers bit 0 and eight slots.
            if ((dirty and 0x492493) == 4793490 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val palette = composer.consume(ThemeLocals.palette) as Palette
                val layoutSpec = composer.consume(LayoutLocals.spec) as LayoutSpec
                val largeScreen = composer.consume(DeviceLocals.largeScreen) as Boolean
                val selected = providerState.selectedProvider
                val selectedKey = selected.value as String
                val sections = providerState.sections
                val page = MapUtils.valueFor(selected.value as String, sections as Map<*, *>) as ProviderPage
                composer.startReplaceGroup(1135726255)
                var backCallback = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if ((0x380000 and dirty) == 1048576 || backCallback === empty) {
                    backCallback = BackCallback(16, onBack)
                    composer.updateRememberedValue(backCallback)
                }
                val handleBack = backCallback as Callable0
                composer.endGroup(false)
                // The back handler is enabled whenever this section is composed.
                UiShortcuts.backHandler(true, handleBack, composer, 6, 0)
                composer.startReplaceGroup(1135733944)
                // The load block is rebuilt when page, catalog or selectedKey changes, or when
                // refresh (k=7, 8388608) or sectionIndex (k=0, 4) changes.
                val loadChanged = composer.changedObject(page) or composer.changedInstance(catalog) or
                    composer.changedObject(selectedKey) or ((0x1c00000 and dirty) == 8388608) or ((dirty and 0xe) == 4)
                var loadEffect = composer.rememberedValue()
                if (loadChanged || loadEffect === empty) {
                    val effect = ProviderLoadEffect(page, catalog, selectedKey, refresh, sectionIndex, null)
                    composer.updateRememberedValue(effect)
                    loadEffect = effect
                }
                val loadBlock = loadEffect as Callable2
                composer.endGroup(false)
                // The effect is keyed on sectionIndex and selectedKey.
                Effects.launchedEffectWithKeys(sectionIndex, selectedKey, loadBlock, composer)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.a.c
                val boxModifier = androidx.compose.foundation.a.b(palette.background, fillMaxSize)
                val boxPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, boxLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, boxMaterialized)
                val boxScope = androidx.compose.foundation.layout.b.a
                val listState = page.listState
                val columns = GridColumns(layoutSpec.columnSize)
                val horizontalSpacing = Arrangements.spacedBy(if (largeScreen) 16f else 10f)
                val verticalSpacing = Arrangements.spacedBy(if (largeScreen) 20f else 14f)
                val edge = layoutSpec.edgePadding
                // Top padding is 24 and bottom 48. The sides come from layoutSpec.edgePadding.
                val contentPadding = Insets(edge, 24f, edge, 48f)
                composer.startReplaceGroup(913139670)
                // Grid content is rebuilt on screen size, palette, title (k=1), subtitle (k=2),
                // providerState (k=3), selectedKey, page or onItemSelected (k=5).
                val gridChanged = composer.changedBoolean(largeScreen) or composer.changedObject(palette) or
                    ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32) or composer.changedObject(selectedKey) or
                    ((dirty and 0x1c00) == 2048) or composer.changedObject(page) or ((dirty and 0x70000) == 131072)
                var gridContent = composer.rememberedValue()
                if (gridChanged || gridContent === empty) {
                    val content = ProviderGridContent(page, largeScreen, palette, subtitle, title, selectedKey, providerState, onItemSelected)
                    composer.updateRememberedValue(content)
                    gridContent = content
                }
                val gridBlock = gridContent as Callable1
                composer.endGroup(false)
                Grids.lazyGrid(columns, null, listState, contentPadding, false, verticalSpacing, horizontalSpacing, null, false, gridBlock, composer, 0, 402)
                // An empty page that has not loaded shows the spinner. An empty loaded page shows
                // the offline text when offline and the empty text otherwise. A non-empty page
                // draws no overlay. Each case has its own group key, so switching between them
                // resets the other cases' slots.
                if (page.items().isEmpty() && !(page.loaded.value as Boolean)) {
                    composer.startReplaceGroup(-1755249321)
                    Loading.indicator(null, null, composer, 0, 3)
                    composer.endGroup(false)
                } else if (page.items().isEmpty()) {
                    composer.startReplaceGroup(-1755170891)
                    Label.text(
                        ResourceLookup.stringResource(
                            if (page.offline.value as Boolean) R.string.account_onboarding_offline else R.string.browse_provider_empty,
                            composer,
                        ),
                        boxScope.a(Alignments.center), palette.secondaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064,
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1754914304)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderSectionRestart(sectionIndex, title, subtitle, providerState, catalog, onItemSelected, onBack, refresh, changed)
            }
        }

        @JvmStatic
        fun PlaybackButton(
            icon: PlayerIcon,
            focusHandle: FocusHandle,
            size: Float,
            onFocused: Callable0,
            emphasized: Boolean,
            onClick: Callable0,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            var isEmphasized = emphasized
            composer.startRestartGroup(-1952782709)
            var dirty = if ((changed and 6) == 0) (if (composer.changedObject(icon)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedObject(focusHandle)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedFloat(size)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 2048 else 1024)
            val emphasizedDefault = defaults and 0x10
            // With defaults bit 0x10, emphasized's slot is marked constant, and the value is
            // forced to false below.
            if (emphasizedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(emphasized)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 131072 else 65536)
            // 0x12493 covers bit 0 and six slots.
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (emphasizedDefault != 0) {
                    isEmphasized = false
                }
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(554629340)
                var remembered = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (remembered === empty) {
                    remembered = States.mutableStateOf(false, Policies.STRUCTURAL)
                    composer.updateRememberedValue(remembered)
                }
                val isFocused = remembered as MutableValueState
                composer.endGroup(false)
                val clipped = NodeUtils.clip(androidx.compose.foundation.layout.a.t(ModifierRoot.INSTANCE, size), Shapes.circle)
                val background = androidx.compose.ui.focus.a.b(
                    androidx.compose.foundation.a.b(
                        if (isFocused.value as Boolean) {
                            palette.accent
                        } else if (isEmphasized) {
                            ColorValue.withAlpha(palette.onSurface, 0.16f)
                        } else {
                            ColorValue.withAlpha(palette.surface, 0.85f)
                        },
                        clipped,
                    ),
                    focusHandle,
                )
                composer.startReplaceGroup(554644906)
                var focusCallback = composer.rememberedValue()
                if ((dirty and 0x1c00) == 2048 || focusCallback === empty) {
                    focusCallback = FocusTrackingCallback(onFocused, isFocused, 1)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFocusChanged = focusCallback as Callable1
                composer.endGroup(false)
                val buttonModifier = ThemeLocals.tvClickable(background, onClick, null, null, null, onFocusChanged, 14)
                val boxPolicy = Boxes.boxPolicy(Alignments.center, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, buttonModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, UiNodeHooks.setMeasurePolicy, boxPolicy)
                NodeUpdater.set(composer, UiNodeHooks.setLocalMap, boxLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, UiNodeHooks.setModifier, boxMaterialized)
                // The icon is 40% of the button, so 60 gives 24 and 48 gives 19.2.
                MiscFunctions.playerIcon(
                    icon, if (isFocused.value as Boolean) palette.onAccent else palette.onSurface, 0.4f * size, null,
                    composer, dirty and 0xe,
                )
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Restarts with isEmphasized, already false when emphasized was defaulted.
                scope.block = PlaybackButtonRestart(icon, focusHandle, size, onFocused, isEmphasized, onClick, changed, defaults)
            }
        }

        @JvmStatic
        fun ScrubBar(
            positionMs: Long,
            durationMs: Long,
            bufferedMs: Long,
            onSeekTo: Callable1,
            onFocused: Callable0,
            onScrubPreview: Callable1,
            modifier: UiModifier,
            composer: ComposeContext,
            changed: Int,
        ) {
            composer.startRestartGroup(-616868865)
            var dirty = if ((changed and 6) == 0) (if (composer.changedLong(positionMs)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedLong(durationMs)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedLong(bufferedMs)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(onSeekTo)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(onFocused)) 16384 else 8192)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.changedInstance(onScrubPreview)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.changedObject(modifier)) 1048576 else 524288)
            // 0x92493 covers bit 0 and seven slots.
            if ((dirty and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.INSTANCE
                val palette = composer.consume(ThemeLocals.palette) as Palette
                composer.startReplaceGroup(-1519289737)
                // There are four remembered states, each in its own replace group: focus flag,
                // pending target (null when not scrubbing), hold start and hold step (both 0 at
                // first). They live outside the key handler, so a rebuilt handler keeps a hold in
                // progress.
                var focusedSlot = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                val policy = Policies.STRUCTURAL
                if (focusedSlot === empty) {
                    focusedSlot = States.mutableStateOf(false, policy)
                    composer.updateRememberedValue(focusedSlot)
                }
                val isFocused = focusedSlot as MutableValueState
                // Closes the previous state's group and opens the next one, keeping one group per
                // state.
                var targetSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519285667)
                if (targetSlot === empty) {
                    targetSlot = States.mutableStateOf(null, policy)
                    composer.updateRememberedValue(targetSlot)
                }
                val scrubTarget = targetSlot as MutableValueState
                var holdStartSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519283692)
                if (holdStartSlot === empty) {
                    holdStartSlot = States.mutableStateOf(0L, policy)
                    composer.updateRememberedValue(holdStartSlot)
                }
                val holdStartState = holdStartSlot as MutableValueState
                var holdStepSlot = ComposeHelpers.endThenStartReplace(composer, false, -1519281964)
                if (holdStepSlot === empty) {
                    holdStepSlot = States.mutableStateOf(0L, policy)
                    composer.updateRememberedValue(holdStepSlot)
                }
                val holdStepState = holdStepSlot as MutableValueState
                composer.endGroup(false)
                // While a target is pending, the bar shows it instead of the playback position.
                val pending = scrubTarget.value as Long?
                val displayedMs = pending ?: positionMs
                // A duration of 0 or less gives 0 rather than dividing by zero. For example,
                // 30_000 of 120_000 ms gives 0.25.
                val progress = if (durationMs > 0L) displayedMs.toFloat() / durationMs else 0.0f
                val buffered = if (durationMs > 0L) bufferedMs.toFloat() / durationMs else 0.0f
                // The bar thickens from 6 to 10 while focused.
                val barHeight: Float = if (isFocused.value as Boolean) 10f else 6f
                val columnModifier = androidx.compose.foundation.layout.a.h(modifier, 1.0f)
                val columnPolicy = Columns.columnPolicy(Arrangements.top, Alignments.startHorizontal, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                val nodeFactory = UiNodeHooks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiNodeHooks.setMeasurePolicy
                NodeUpdater.set(composer, setPolicy, columnPolicy)
                val setLocals = UiNodeHooks.setLocalMap
                NodeUpdater.set(composer, setLocals, columnLocals)
                val setHash = UiNodeHooks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = UiNodeHooks.setModifier
                NodeUpdater.set(composer, setModifier, columnMaterialized)
                val target = scrubTarget.value as Long?
                composer.startReplaceGroup(-406436440)
                if (target != null) {
                    val targetMs = target.toLong()
                    val delta = targetMs - positionMs
                    // For example, target 95_000 and position 80_000 give delta 15_000, the
                    // forward arrow, "1:35" and "(+0:15)". A negative delta uses the backward
                    // arrow and U+2212 instead of a hyphen.
                    val arrow = if (delta >= 0L) "\u23e9  " else "\u23ea  "
                    val targetText = formatTime(targetMs)
                    val sign = if (delta >= 0L) "+" else "\u2212"
                    val preview = arrow + targetText + "   (" + sign + formatTime(Math.abs(delta)) + ")"
                    Label.text(
                        preview, androidx.compose.foundation.layout.a.r(root, 0.0f, 0.0f, 0.0f, 10f, 7), palette.accent,
                        UiShortcuts.sp(26), null, FontWeights.semiBold, FontFamilies.monospace, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772592, 0, 130960,
                    )
                }
                composer.endGroup(false)
                val trackModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.a.h(root, 1.0f), barHeight)
                val cornerRadius = 5f
                val clippedTrack = NodeUtils.clip(trackModifier, Shapes.rounded(cornerRadius))
                val trackBackground = androidx.compose.foundation.a.b(palette.track, clippedTrack)
                composer.startReplaceGroup(-406409302)
                val previewDirty = dirty and 0x70000
                val seekDirty = dirty and 0x1c00
                // The key handler is rebuilt when onScrubPreview, positionMs (k=0), durationMs
                // (k=1) or onSeekTo changes. positionMs moves with playback, so this happens
                // often, which is why hold progress lives in state.
                val keyChanged = (previewDirty == 131072) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or (seekDirty == 2048)
                var keySlot = composer.rememberedValue()
                if (keyChanged || keySlot === empty) {
                    val handler = ScrubKeyHandler(positionMs, onScrubPreview, durationMs, scrubTarget, holdStartState, holdStepState, onSeekTo)
                    composer.updateRememberedValue(handler)
                    keySlot = handler
                }
                val onKey = keySlot as Callable1
                composer.endGroup(false)
                val keyModifier = androidx.compose.ui.input.key.a.b(trackBackground, onKey)
                composer.startReplaceGroup(-406363485)
                var clickSlot = composer.rememberedValue()
                // The click wrapper depends only on onSeekTo.
                if (seekDirty == 2048 || clickSlot === empty) {
                    clickSlot = SlotCallback(8, onSeekTo)
                    composer.updateRememberedValue(clickSlot)
                }
                val onTrackClick = clickSlot as Callable0
                composer.endGroup(false)
                composer.startReplaceGroup(-406362836)
                // The focus handler is rebuilt when onSeekTo, onFocused (k=4) or onScrubPreview
                // changes.
                val focusChanged = (seekDirty == 2048) or ((dirty and 0xe000) == 16384) or (previewDirty == 131072)
                var focusSlot = composer.rememberedValue()
                if (focusChanged || focusSlot === empty) {
                    val handler = ScrubFocusHandler(onFocused, isFocused, onSeekTo, onScrubPreview, scrubTarget, holdStartState)
                    composer.updateRememberedValue(handler)
                    focusSlot = handler
                }
                val onFocusChanged = focusSlot as Callable1
                composer.endGroup(false)
                val barModifier = ThemeLocals.tvClickable(keyModifier, onTrackClick, null, null, null, onFocusChanged, 14)
                val boxPolicy = Boxes.boxPolicy(Alignments.topStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, barModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, boxPolicy)
                NodeUpdater.set(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, boxMaterialized)
                // Both fractions are clamped to 0..1, since bufferedMs or a pending target can
                // exceed durationMs. The buffered spacer is emitted first, so progress is drawn
                // over it.
                val bufferedModifier = androidx.compose.foundation.layout.a.j(
                    androidx.compose.foundation.layout.a.h(root, Ranges.coerceIn(buffered, 0.0f, 1.0f)), barHeight,
                )
                val secondary = palette.secondaryText
                Boxes.spacer(androidx.compose.foundation.a.b(ColorValue.withAlpha(secondary, 0.4f), bufferedModifier), composer, 0)
                val progressModifier = NodeUtils.clip(
                    androidx.compose.foundation.layout.a.j(
                        androidx.compose.foundation.layout.a.h(root, Ranges.coerceIn(progress, 0.0f, 1.0f)), barHeight,
                    ),
                    Shapes.rounded(cornerRadius),
                )
                val scrubbing = scrubTarget.value as Long?
                val accent = palette.accent
                // While scrubbing, the scrubbing colour wins. Otherwise the accent is used when
                // focused and onSurface when not.
                val progressColor: Long = if (scrubbing != null) {
                    palette.scrubbing
                } else {
                    if (isFocused.value as Boolean) accent else palette.onSurface
                }
                Boxes.spacer(androidx.compose.foundation.a.b(progressColor, progressModifier), composer, 0)
                composer.endGroup(true)
                val labelsModifier = androidx.compose.foundation.layout.a.r(
                    androidx.compose.foundation.layout.a.h(root, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13,
                )
                val labelsPolicy = Rows.rowPolicy(Arrangements.spaceBetween, Alignments.topVertical, composer, 6)
                val labelsHash = composer.compoundKeyHash
                val labelsLocals = composer.currentLocalMap()
                val labelsMaterialized = ModifierMaterializer.materialize(composer, labelsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, labelsPolicy)
                NodeUpdater.set(composer, setLocals, labelsLocals)
                if (composer.inserting || composer.rememberedValue() != labelsHash) {
                    ComposeHelpers.updateCompositeKeyHash(labelsHash, composer, labelsHash, setHash)
                }
                NodeUpdater.set(composer, setModifier, labelsMaterialized)
                // The left label shows the real position, not the pending target.
                val positionText = formatTime(positionMs)
                val positionColor = if (isFocused.value as Boolean) accent else secondary
                val monospace = FontFamilies.monospace
                Label.text(
                    positionText, null, positionColor, UiShortcuts.sp(13), null, null, monospace, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1575936, 0, 130994,
                )
                composer.startReplaceGroup(-540171022)
                if (isFocused.value as Boolean) {
                    val groupKey: Int
                    val hintRes: Int
                    // Each hint has its own group key, so switching hints does not reuse the
                    // other's slot.
                    if ((scrubTarget.value as Long?) != null) {
                        groupKey = -540168800
                        hintRes = R.string.player_scrub_release
                    } else {
                        groupKey = -540167171
                        hintRes = R.string.player_scrub_hint
                    }
                    val hint = ComposeHelpers.stringResourceInGroup(composer, groupKey, hintRes, composer, false)
                    Label.text(
                        hint, null, palette.secondaryText, UiShortcuts.sp(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                }
                composer.endGroup(false)
                val durationText = formatTime(durationMs)
                Label.text(
                    durationText, null, palette.secondaryText, UiShortcuts.sp(13), null, null, monospace, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1575936, 0, 130994,
                )
                // Closes the labels row, then the column.
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScrubBarRestart(positionMs, durationMs, bufferedMs, onSeekTo, onFocused, onScrubPreview, modifier, changed)
            }
        }

        @JvmStatic
        fun logDebug(component: QueuedTask, instance: WorkQueue, method: String) {
            // method is left-aligned to 22 characters so the task names line up.
            WorkRunner.logger.fine(instance.queueName + " " + String.format("%-22s", method) + ": " + component.taskName)
        }

        @JvmStatic
        fun applyAlpha(ku: UiModifier, f: Float): UiModifier =
            if (f != 1.0f) androidx.compose.ui.graphics.a.b(ku, 0.0f, 0.0f, f, null, true, 126971) else ku

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Element index: size itself is out of range.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Position index: size itself is allowed as an insertion point.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            // Bounds are checked before order, so (-1, 0, 3) throws IndexOutOfBounds and (2, 1, 4)
            // throws IllegalArgument.
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        /**
         * Children are deactivated first. Returns false only when a node in state 2 is met without
         * force, and then the nodes above it keep their state. State 3 is left unchanged and
         * counts as success.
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

        @JvmStatic
        fun negateCeil(f: Float): Int {
            // Rounds away from zero, then negates: 1.2 gives -2 and -1.2 gives 2. NaN becomes 0.
            val d: Double = if (f >= 0.0f) Math.ceil(f.toDouble()) else Math.floor(f.toDouble())
            return d.toFloat().toInt() * -1
        }

        @JvmStatic
        fun copyList(source: VectorValue): VectorValue {
            val dest = source.newVector()
            val size = dest.componentCount()
            // Copies only as many components as the new vector reports.
            for (i in 0 until size) {
                dest.setComponent(source.getComponent(i), i)
            }
            return dest
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            val formatted = when {
                // Kotlin division truncates toward zero, so ±half a unit makes it round half away
                // from zero. Thresholds at 999_500 keep 999_600 ns from printing "1000 µs"; it
                // prints "1 ms".
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1_000} µs"
                ns < 999_500L -> "${(ns + 500) / 1_000} µs"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", formatted)
        }

        @JvmStatic
        fun formatTime(ms: Long): String {
            // Zero and negative values print "0:00".
            if (ms <= 0) return "0:00"
            // Partial seconds are dropped, so 59_999 gives "0:59" and 3_725_000 gives "1:02:05".
            val total = ms / 1000
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) {
                // Locale.US keeps ASCII digits whatever the device locale.
                String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            } else {
                String.format(Locale.US, "%d:%02d", m, s)
            }
        }

        @JvmStatic
        fun getLocalizedString(modules: Int): String = getJvmString(arrayOfNulls(0), modules)

        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            // Any failure, a null result, or an element that is not an IntArray gives an empty
            // set.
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

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun queryFontProvider(context: Context, request: FontRequestSpec): FontQueryResult {
            val packageManager = context.packageManager
            val resources = context.resources
            val authority = request.authority as String
            var info: ProviderInfo? = packageManager.resolveContentProvider(authority, 0)
                ?: throw PackageManager.NameNotFoundException(StringHelpers.concat("No package found for authority: ", authority))
            val providerPackage = request.providerPackage as String
            // The authority must belong to exactly the requested package.
            if (info!!.packageName != providerPackage) {
                throw PackageManager.NameNotFoundException("Found content provider $authority, but package was not $providerPackage")
            }
            // 64 is PackageManager.GET_SIGNATURES.
            val signatures = packageManager.getPackageInfo(info.packageName, 64).signatures
            val actual = ArrayList<ByteArray>()
            for (signature in signatures!!) {
                actual.add(signature.toByteArray())
            }
            val comparator = signatureComparator
            Collections.sort(actual, comparator)
            val certificates: List<*> = (request.certificates as List<*>?) ?: ResourceLookup.loadCertificates(resources, 0)
            var index = 0
            matching@ while (true) {
                if (index >= certificates.size) {
                    info = null
                    break
                }
                val expected = ArrayList<Any?>(certificates[index] as Collection<*>)
                Collections.sort(expected, comparator)
                // A certificate set matches only if it has the same count and every sorted entry
                // is byte-equal. The first match ends the loop with info still set.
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
                // No certificate set matched, so no fonts are returned.
                return FontQueryResult(1, null, 1)
            }
            val providerAuthority = info.authority
            var fonts = ArrayList<FontInfoEntry>()
            val uri = Uri.Builder().scheme("content").authority(providerAuthority).build()
            val fileBaseUri = Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build()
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
                // Both variants issue the same query. A RemoteException leaves found null, which
                // yields an empty font list with status 0.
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
                if (cursor != null && cursor.count > 0) {
                    val resultColumn = cursor.getColumnIndex("result_code")
                    fonts = ArrayList()
                    val idColumn = cursor.getColumnIndex("_id")
                    val fileIdColumn = cursor.getColumnIndex("file_id")
                    val ttcColumn = cursor.getColumnIndex("font_ttc_index")
                    val weightColumn = cursor.getColumnIndex("font_weight")
                    val italicColumn = cursor.getColumnIndex("font_italic")
                    while (cursor.moveToNext()) {
                        val resultCode = if (resultColumn != -1) cursor.getInt(resultColumn) else 0
                        val ttcIndex = if (ttcColumn != -1) cursor.getInt(ttcColumn) else 0
                        // Without a file_id column the URI is built from _id on the provider root;
                        // otherwise it is built under the "file" path.
                        val fileUri = if (fileIdColumn == -1) {
                            ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                        } else {
                            ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn))
                        }
                        // Missing columns default to weight 400, not italic, result code 0 and TTC
                        // index 0.
                        val weight = if (weightColumn != -1) cursor.getInt(weightColumn) else 400
                        val italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1
                        fonts.add(FontInfoEntry(fileUri, ttcIndex, weight, italic, resultCode))
                    }
                }
            } finally {
                // Cursor and client are closed even when reading throws.
                cursor?.close()
                client.close()
            }
            val entries = fonts.toTypedArray()
            return FontQueryResult(0, entries, 1)
        }

        @JvmStatic
        fun getValueFromMap(config: SemanticsConfig, key: SemanticsKey): Any? = config.values.get(key)

        @JvmStatic
        fun asCoordinates(child: MeasuredChild): RowColumnData? = child.readParentData() as? RowColumnData

        @JvmStatic
        fun roundedTimerIcon(): VectorIcon {
            // Built once and then served from timerIcon.
            val cached = timerIcon
            if (cached != null) {
                return cached
            }
            // The path coordinates below are in the 24×24 viewport declared here.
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
