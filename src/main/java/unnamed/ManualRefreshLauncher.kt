/*
 * Runs a manual refresh of one catalog item on the IO dispatcher, passing all four of its
 * arguments through unchanged.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers

internal suspend fun ManualRefreshLauncher(
    catalog: CatalogClient,
    itemId: Long,
    onResult: IntroSegment,
    position: Int?,
) {
    // The "manual" tag and the null last argument are fixed here, so callers cannot set them.
    undispatchedWithContext(Dispatchers.IO, ManualRefreshLambda(catalog, itemId, onResult, "manual", position, null))
}
