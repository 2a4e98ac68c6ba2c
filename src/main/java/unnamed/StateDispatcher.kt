/*
 * A single FlowCollector whose kind picks one of four behaviours, while first and second hold that
 * behaviour's collaborators. Kind 0 finds the first value matching a predicate. Kind 1 keeps a
 * list of events and publishes whether it is non-empty. Kind 2 updates or animates download
 * progress, and any other kind forwards actions to a handler.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The two-argument form selects kind 0, the predicate search.
     */
    constructor(block: suspend (Any?) -> Boolean, holder: ValueHolder)
        : this(block, holder, 0)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Stores the first value the predicate accepts and aborts the flow.
                val check = first as suspend (Any?) -> Boolean
                val match = check(value)
                if (match) {
                    val holder = second as ValueHolder
                    holder.value = value
                    // The exception is built with this collector instance.
                    throw FlowAbortException(this)
                }
            }
            1 -> {
                val event = value as EH
                val list = first as ArrayList<Any?>
                if (event is y60) {
                    list.add(event)
                } else if (event is z60) {
                    list.remove(event.a)
                } else if (event is x60) {
                    list.remove(event.a)
                }
                // Set after every event, so the flag is true exactly while the list holds any
                // entry.
                val nonEmpty = list.isEmpty().not()
                val state = second as MutableState<Boolean>
                state.value = nonEmpty
            }
            2 -> {
                val progress = (value as DownloadEvent).packed
                val emitter = first as ProgressEmitter
                // If both the current and the new progress are set but their keys differ, the
                // change is animated in the scope. Otherwise the new value replaces the current
                // one directly.
                if (Checks.isSet((emitter.current() as DownloadEvent).packed) &&
                    Checks.isSet(progress) &&
                    DownloadEvent.keyOf((emitter.current() as DownloadEvent).packed) != DownloadEvent.keyOf(progress)
                ) {
                    val scope = second as CoroutineScope
                    scope.launch { AnimateProgress(emitter, progress).run() }
                } else {
                    emitter.update(DownloadEvent(progress))
                }
            }
            else -> {
                val event = value as ActionEvent
                val action = second as ActionTarget
                val handler = first as ActionHandler
                handler.handle(action, event)
            }
        }
    }
}
