package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer as RealComposer

/**
 * ScreenContent's typed address, which no file holds: the host[:port] field and its button, which
 * asks that address for its `/info` (RemoteActionTask); a TV that answers asks for its code.
 */
class RemoteControlContent(
    private val colors: AppColors,
    private val onMessage: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val repository: RemoteRepository,
    private val addressInput: MutableState<Any?>,
    private val inProgress: MutableState<Any?>,
    private val pendingTarget: MutableState<Any?>,
) : (LazyItemScope, RealComposer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: RealComposer, changed: Int) {
        val wrapped = Composer.wrap(composer)
        RemoteUiComponents.RemoteSettingsItem(addressInput.value as String, ResourceUi.stringResource(R.string.account_remote_address_hint, composer),
            0, { text: Any? -> addressInput.value = text }, wrapped, 0, 4)
        val connect = RemoteActionTask(scope, onMessage, inProgress as MutableState<Boolean>, addressInput as MutableState<String>, pendingTarget, repository)
        RemoteUiComponents.PillButton(ResourceUi.stringResource(R.string.account_remote_connect, composer), callback(connect), wrapped, 0)
    }
}
