package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes each pairing code of the running server (suspendForever's collect) into [code], which the
 * TV's settings screen shows; null while no code is open (none yet, or it was used or spent).
 */
object PairingCodeCollector : FlowCollector<String?> {
    val code = mutableStateOf<String?>(null)

    override suspend fun emit(value: String?) {
        code.value = value
    }
}

/** A Compose state collected as a StateFlow is: each new value, until cancelled. */
internal suspend fun <T> State<T>.collect(collector: FlowCollector<T>): Nothing {
    snapshotFlow { value }.collect(collector)
    awaitCancellation()
}
