/*
 * Fetches subscription info through the catalog client, stores it, and sets the loading flag from
 * the result.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubscriptionInfo

class SubscriptionStatusLoader(
    private val catalogRepo: CatalogClient,
    private val subscriptionState: MutableState<SubscriptionInfo?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun load() {
        subscriptionState.value = catalogRepo.fetchOrNull(SubscriptionFetch(catalogRepo))
        // Becomes true only when the fetch returned null, and a fetched result sets it false.
        loadingState.value = subscriptionState.value == null
    }
}
