/*
 * Acts as the composition context for subcompositions nested under one composer. Lifecycle calls
 * (initial composition, registration, invalidation) go up to the owner's parent context, while
 * composer bookkeeping stays local. Composers registered here are kept until unregisterComposer or
 * clearPendingRecords drops them, and those two calls also remove the composers' slot tables from
 * every inspection set recorded here. startComposing and doneComposing must pair up because they
 * raise and lower the owner's childrenComposing count. Composition locals are read from a state
 * holder that starts as an empty map.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.internal.persistentCompositionLocalHashMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.tooling.CompositionData
import kotlin.coroutines.CoroutineContext

// Composition context handed to the children of [owner]; most calls are forwarded
// to the owner's parent context.
@Suppress("MemberVisibilityCanBePrivate")
internal class ComposeContextWrapper(
    private val owner: ComposerImpl,
    private val depth: Int,
    private val debugEnabled: Boolean,
    private val sourceInfoEnabled: Boolean,
    holder: dl,
) : CompositionContext() {

    /**
     * Created on the first recordInspectionTable call and null until then, so unregisterComposer
     * and clearPendingRecords skip the slot-table removal when no inspection set was ever
     * recorded.
     */
    private var observedSets: HashSet<MutableSet<CompositionData>>? = null
    /**
     * Composers registered through this context; the LinkedHashSet keeps registration order and
     * ignores a composer added twice.
     */
    private val pendingRecords = LinkedHashSet<ComposerImpl>()
    /**
     * Referential equality makes any newly assigned map count as a change, even one equal in
     * content to the current map.
     */
    private val lazyContext: MutableState<PersistentCompositionLocalMap> =
        mutableStateOf(persistentCompositionLocalHashMapOf(), referentialEqualityPolicy())

    override fun composeInitial(composition: ControlledComposition, content: @Composable () -> Unit) {
        owner.parentContext.composeInitial(composition, content)
    }

    /**
     * Undoes startComposing; an unmatched call leaves the owner's childrenComposing count off by
     * one.
     */
    override fun doneComposing() { owner.childrenComposing-- }
    override val collectingCallByInformation: Boolean get() = owner.parentContext.collectingCallByInformation
    override val collectingParameterInformation: Boolean get() = debugEnabled
    override val collectingSourceInformation: Boolean get() = sourceInfoEnabled
    override fun getCompositionLocalScope(): PersistentCompositionLocalMap = lazyContext.value
    /**
     * The nesting depth is used as the compound hash key, so two wrappers built with the same
     * depth report the same key.
     */
    override val compoundHashKey: Int get() = depth
    override val effectCoroutineContext: CoroutineContext get() = owner.parentContext.effectCoroutineContext

    override fun invalidate(composition: ControlledComposition) {
        // Invalidates the owner's composition before the child's, so the parent context is told
        // about both.
        owner.parentContext.invalidate(owner.composition)
        owner.parentContext.invalidate(composition)
    }

    override fun recordInspectionTable(table: MutableSet<CompositionData>) {
        (observedSets ?: HashSet<MutableSet<CompositionData>>().also { observedSets = it }).add(table)
    }

    override fun registerComposer(composer: Composer) {
        // Throws ClassCastException for any Composer that is not a ComposerImpl.
        pendingRecords.add(composer as ComposerImpl)
    }

    override fun registerComposition(composition: ControlledComposition) {
        owner.parentContext.registerComposition(composition)
    }

    override fun startComposing() { owner.childrenComposing++ }

    override fun unregisterComposer(composer: Composer) {
        // Drops the composer's slot table from each recorded inspection set before forgetting the
        // composer itself.
        observedSets?.forEach { it.remove((composer as ComposerImpl).slotTable) }
        pendingRecords.remove(composer)
    }

    override fun unregisterComposition(composition: ControlledComposition) {
        owner.parentContext.unregisterComposition(composition)
    }

    /**
     * Removes each pending composer's slot table from the recorded inspection sets, then empties
     * the pending set; it returns at once when nothing is pending.
     */
    fun clearPendingRecords() {
        if (pendingRecords.isEmpty()) return
        val records = pendingRecords
        observedSets?.let { sets ->
            records.forEach { composer ->
                sets.forEach { it.remove(composer.slotTable) }
            }
        }
        records.clear()
    }
}
