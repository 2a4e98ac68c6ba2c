/*
 * Writes the result of catalog.checkParentalPin into outputHolder when connectivity.isEnabled() is
 * true, and writes false otherwise without calling the catalog.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient

class ConnectivityCheckTask(
    private val connectivity: AnalyticsTracker,
    private val catalog: CatalogClient,
    private val outputHolder: MutableState<Boolean?>
) {
    suspend operator fun invoke() {
        this.outputHolder.value = if (this.connectivity.isEnabled()) {
            this.catalog.checkParentalPin()
        } else {
            false
        }
    }
}
