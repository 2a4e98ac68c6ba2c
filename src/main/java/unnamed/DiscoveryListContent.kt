package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.norlemex.tv.R
import kotlinx.coroutines.launch

/**
 * The discovery panel's list (RemoteUiComponents.RemoteDiscoveryPanel), which no file holds: the
 * TVs that NSD found, and a typed host[:port] (RemoteActionTask, which asks the TV's `/info`); once a
 * TV answered ([pendingTarget]), the code that it shows, which pairs (ConnectRemoteEndpoint) and
 * keeps the pairing in [pairingStore]. It draws with the screen's own pieces.
 */
class DiscoveryListContent(
    private val colors: AppColors,
    private val pendingTarget: MutableState<Any?>,
    private val endpoints: MutableState<Any?>,
    private val scope: RememberedScope,
    private val repository: RemoteRepository,
    private val onMessage: (Any?) -> Unit,
    private val inProgress: MutableState<Any?>,
    private val addressInput: MutableState<Any?>,
    private val pairingStore: RemotePairingStore,
    private val codeInput: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val busy get() = inProgress as MutableState<Boolean>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: LazyListScope) {
        val target = pendingTarget.value as Pair<String, Int>?
        if (target == null) {
            val found = endpoints.value as List<NsdServiceRecord>
            for (record in found) {
                list.item(key = "tv:${record.host}:${record.port}") {
                    RemoteUiComponents.TitledLabel(record.name, "${record.host}:${record.port}",
                        callback(RemoteActionTask(record, scope, busy, repository, onMessage, pendingTarget)),
                        Composer.wrap(currentComposer), 0)
                }
            }
            list.item(key = "address") {
                RemoteUiComponents.RemoteSettingsItem(addressInput.value as String, stringResource(R.string.account_remote_type_address), 0,
                    { text: Any? -> addressInput.value = text }, Composer.wrap(currentComposer), 0, 4)
            }
            list.item(key = "connect") {
                RemoteUiComponents.PillButton(stringResource(R.string.account_remote_connect),
                    callback(RemoteActionTask(scope, onMessage, busy, addressInput as MutableState<String>, pendingTarget, repository)),
                    Composer.wrap(currentComposer), 0)
            }
        } else {
            list.item(key = "target") {
                // A click on the TV's row goes back to the list.
                RemoteUiComponents.TitledLabel("${target.first}:${target.second}", stringResource(R.string.account_auth_enter_code),
                    callback { pendingTarget.value = null }, Composer.wrap(currentComposer), 0)
            }
            list.item(key = "code") {
                RemoteUiComponents.RemoteSettingsItem(codeInput.value as String, stringResource(R.string.account_auth_code), 0,
                    { text: Any? -> codeInput.value = text }, Composer.wrap(currentComposer), 0, 4)
            }
            list.item(key = "pair") {
                RemoteUiComponents.PillButton(stringResource(R.string.account_remote_pair), callback {
                    if (!busy.value) {
                        busy.value = true
                        scope.launch {
                            ConnectRemoteEndpoint(repository, onMessage, pairingStore, pendingTarget as MutableState<Pair<String, Int>?>,
                                codeInput as MutableState<String?>, busy)
                        }
                    }
                }, Composer.wrap(currentComposer), 0)
            }
        }
    }
}
