package unnamed

import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.SubscriptionInfo

class SubscriptionStatusLoader(
    private val catalogRepo: Catalog,
    private val subscriptionState: OV<SubscriptionInfo?>,
    private val loadingState: OV<Boolean>,
) {
    suspend fun load() {
        // This overwrites earlier info, even with null.
        subscriptionState.value = catalogRepo.execute(SubscriptionFetch(catalogRepo, null)) as SubscriptionInfo?
        loadingState.value = subscriptionState.value == null
    }
}
