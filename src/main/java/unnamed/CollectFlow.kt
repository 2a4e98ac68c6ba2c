package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/** Which of the catalog's scrolling lists is on screen: the home shelves or the grid. */
enum class FlowSource { SHELVES, GRID }

class CollectFlow(
    @JvmField val source: FlowSource,
    @JvmField val target: CatalogUiState,
    @JvmField val selectedState: MutableState<Boolean>
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        // The shelves read the list's scroll, the grid the grid's: first visible item and its
        // offset.
        val ad = snapshotFlow {
            when (source) {
                FlowSource.SHELVES -> target.filterState.firstVisibleItemIndex to target.filterState.firstVisibleItemScrollOffset
                FlowSource.GRID -> target.sortState.firstVisibleItemIndex to target.sortState.firstVisibleItemScrollOffset
            }
        }
        // Each value observed goes to selectedState: true while the list is at its top.
        ad.collect { (index, offset) -> selectedState.value = index == 0 && offset == 0 }
    }
}
