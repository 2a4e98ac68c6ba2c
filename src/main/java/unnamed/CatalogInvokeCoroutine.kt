package unnamed

import com.norlemex.tv.catalog.CatalogClient

suspend fun invokeCatalogCall(catalog: CatalogClient, call: suspend () -> Any?): Any {
    // With no account or analytics disabled, the call never runs and EmptyResult is returned.
    if (catalog.account == null || !AnalyticsTracker.isEnabled()) return EmptyResult
    val result = runCatching { call() }
    val errorMetadata = result.exceptionOrNull()
    if (errorMetadata == null) {
        return SuccessResult(result.getOrNull())
    }
    errorMetadata.message
    // Only ExpectedException becomes ErrorResult; every other failure collapses to EmptyResult.
    return if (errorMetadata is ExpectedException) ErrorResult(errorMetadata.reason()) else EmptyResult
}
