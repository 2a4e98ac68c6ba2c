package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.norlemex.tv.remote.RemoteEndpoint

/** While the remote screen shows a paired [endpoint], the repository polls it; leaving or unpairing stops the poll. */
class EndpointEffect(
    private val endpoint: RemoteEndpoint?,
    private val repository: RemoteRepository,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        repository.connect(endpoint)
        return scope.onDispose { repository.disconnect() }
    }
}
