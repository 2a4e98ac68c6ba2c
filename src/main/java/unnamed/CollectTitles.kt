/*
 * Adds each emitted page to a running buffer and, after every page, publishes the whole buffer
 * deduplicated by id, keeping each id's first occurrence; it returns only when the flow completes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.flow.Flow

/** Pages of titles as they arrive. */
class TitleSource(@JvmField val updates: Flow<List<TitleSummary>>)

internal suspend fun CollectTitles(titles: TitleSource, target: MutableState<List<TitleSummary>>) {
    val buffer = mutableListOf<TitleSummary>()
    titles.updates.collect { items ->
        buffer += items
        target.value = buffer.distinctBy { it.id }
    }
}
