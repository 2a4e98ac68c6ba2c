package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> invokeCatalogCall(catalog: CatalogClient, call: suspend () -> T): CallResult<T> {
    // With no account or no signed-in session, the call never runs and EmptyResult is returned.
    if (catalog.account == null || !DeviceInfo.isSignedIn) return EmptyResult
    val result = runCatching { call() }
    val errorMetadata = result.exceptionOrNull()
    if (errorMetadata is CancellationException) throw errorMetadata
    if (errorMetadata == null) {
        return SuccessResult(result.getOrThrow())
    }
    errorMetadata.message
    // Only ExpectedException becomes ErrorResult; every other failure collapses to EmptyResult.
    return if (errorMetadata is ExpectedException) ErrorResult(errorMetadata.code) else EmptyResult
}
