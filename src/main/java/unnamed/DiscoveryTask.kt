package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/** While the discovery panel shows, the TVs that NSD finds (ServiceDiscoveryCoroutine) fill [endpoints]. */
class DiscoveryTask(private val context: Context, private val endpoints: MutableState<Any?>, continuation: Any?) : SuspendBlock {
    override suspend fun invoke(scope: Any?) {
        callbackFlow {
            with(ServiceDiscoveryCoroutine(context)) { discover() }
            awaitClose {}
        }.collect { endpoints.value = it }
    }
}
