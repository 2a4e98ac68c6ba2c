/*
 * Tries a people-based title lookup for page 1 on the IO dispatcher first. If that lookup does not
 * fail and returns items, it shows them, stores the reported total and sets the blocking flag.
 * Otherwise it falls back to TitleFetcher and shows the preferred results followed by the fallback
 * results.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun LoadTitles(
    repository: CatalogClient,
    query: String,
    showNuditySwitch: Boolean,
    isSearching: MutableState<Boolean>,
    titleList: MutableState<List<TitleSummary>>,
    peopleResults: MutableIntState,
    isBlockingTitleLoad: MutableState<Boolean>,
) {
    isSearching.value = true
    val latest = withContext(Dispatchers.IO) { PeopleTitlesFetcher(repository, query, 1, showNuditySwitch).fetch() }
    if (!latest.failed && latest.items.isNotEmpty()) {
        titleList.value = latest.items.distinctBy { it.id }
        peopleResults.intValue = latest.total
        isBlockingTitleLoad.value = true
        isSearching.value = false
    } else {
        // The fetcher receives this scope, and coroutineScope returns only after any children it
        // launches have finished.
        val (preferred, fallback) = coroutineScope { TitleFetcher(repository, query, showNuditySwitch).fetch(this) }
        titleList.value = (preferred + fallback).distinctBy { it.id }
        // Here the count is the merged size; for example, 5 preferred and 4 fallback results that
        // share 2 ids give 7.
        peopleResults.intValue = titleList.value.size
        isSearching.value = false
    }
}
