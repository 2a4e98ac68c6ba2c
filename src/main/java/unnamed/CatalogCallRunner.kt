package unnamed

import com.norlemex.tv.catalog.CatalogClient

internal suspend inline fun <T : Any> CatalogCallRunner(client: CatalogClient, call: () -> T): T? {
    // Returns null without running call when there is no account or analytics is disabled.
    if (client.getAccount() == null || !AnalyticsTracker.isEnabled()) {
        return null
    }

    // Failures are swallowed; the caller only sees null.
    val result = runCatching(call)
    result.exceptionOrNull()?.message
    return result.getOrNull()
}
