/*
 * Composes one list row for pairing. A label shows the pending target as host:port, and a click on
 * it clears that target. A field shows the code and writes each edit back into codeInput. A pair
 * button starts the pairing. The same MutableStates are handed on to ConnectRemoteEndpoint, so
 * anything it writes into them shows in this row on the next composition.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composer as RealComposer

/**
 * ScreenContent's row for the TV that answered, which no file holds: its address (a click goes back
 * to the list), the code that the TV shows, and the button that pairs (ConnectRemoteEndpoint), which
 * keeps the pairing in [pairingStore].
 */
class ErrorContent(
    private val colors: AppColors,
    private val scope: CoroutineScope,
    private val repository: RemoteRepository,
    private val onMessage: (Any?) -> Unit,
    private val pairingStore: RemotePairingStore,
    private val codeInput: MutableState<Any?>,
    private val inProgress: MutableState<Any?>,
    private val pendingTarget: MutableState<Any?>,
) : (LazyItemScope, RealComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: RealComposer, changed: Int) {
        val wrapped = Composer.wrap(composer)
        // pendingTarget must hold a Pair of address and port, or null. Null gives an empty label,
        // and ("tv", 8009) gives "tv:8009".
        val target = pendingTarget.value as Pair<String, Int>?
        RemoteUiComponents.TitledLabel(target?.let { "${it.first}:${it.second}" }.orEmpty(),
            ResourceUi.stringResource(R.string.account_auth_enter_code, composer), callback { pendingTarget.value = null }, wrapped, 0)
        // codeInput must hold a String here, because a null value fails the cast.
        RemoteUiComponents.RemoteSettingsItem(codeInput.value as String, ResourceUi.stringResource(R.string.account_auth_code, composer),
            0, { text: Any? -> codeInput.value = text }, wrapped, 0, 4)
        val busy = inProgress as MutableState<Boolean>
        RemoteUiComponents.PillButton(ResourceUi.stringResource(R.string.account_remote_pair, composer), callback {
            // The flag is set before the launch, so a second click that arrives before the
            // connection work starts finds busy true and launches nothing.
            if (!busy.value) {
                busy.value = true
                scope.launch {
                    ConnectRemoteEndpoint(repository, onMessage, pairingStore, pendingTarget as MutableState<Pair<String, Int>?>,
                        codeInput as MutableState<String?>, busy)
                }
            }
        }, wrapped, 0)
    }
}
