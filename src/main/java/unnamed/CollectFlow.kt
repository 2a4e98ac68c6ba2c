package unnamed

import kotlinx.coroutines.CoroutineScope

class CollectFlow(
    @JvmField val source: FlowSource,
    @JvmField val target: CatalogUiState,
    @JvmField val selectedState: MutableState
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val ad = StateFactory.observe(ThunkAction(source, target, 3))
        val d = SelectedCollector(selectedState, null)
        // Each value observed from the thunk goes to SelectedCollector, which holds selectedState.
        FloatStateFactory.collect(ad, d)
    }
}
