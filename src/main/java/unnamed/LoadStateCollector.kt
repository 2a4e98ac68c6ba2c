/*
 * Watches the view model's snapshot state, maps each change into a load state and feeds the
 * results to a sink.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest

internal class LoadStateCollector(
    private val viewModel: LoadStateModel,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collect() {
        // mapLatest cancels an unfinished transform when newer state arrives, so only the latest
        // change reaches the sink.
        snapshotFlow(LoadStateSnapshot(0, viewModel))
            .mapLatest(LoadStateTransform(viewModel, null))
            .collect(LoadStateSink(viewModel))
    }
}
