package unnamed

import com.norlemex.tv.catalog.CatalogClient

private suspend fun ManualRefreshLauncher(
    catalog: CatalogClient,
    itemId: Long,
    onResult: IntroSegment,
    position: Int?,
) {
    // Tags the refresh "manual"; position may be null.
    undispatchedWithContext(DefaultValues.palette, ManualRefreshLambda(catalog, itemId, onResult, "manual", position, null))
}
