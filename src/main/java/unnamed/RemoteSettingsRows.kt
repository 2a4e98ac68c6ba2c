package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norlemex.tv.R

/**
 * The TV's phone-remote rows of the settings screen, while its server runs: the pairing code that
 * PairingCodeCollector holds and the server's address (a click opens a new code, as a code is
 * single-use and spent by wrong tries), then each paired phone, which a click forgets
 * (PendingAction's kind 14, with its message below).
 */
@Composable
fun RemoteSettingsRows() {
    val server = RemoteControl.server ?: return
    val store = RemoteControl.store ?: return
    val message = remember { mutableStateOf<String?>(null) }
    SettingsRow(
        stringResource(R.string.main_remote_code),
        PairingCodeCollector.code.value ?: stringResource(R.string.main_remote_new_code),
        stringResource(R.string.main_remote_code_hint, server.endpoint.value.orEmpty()),
    ) { server.startPairing() }
    for (pairing in store.pairings) {
        SettingsRow(pairing.deviceName, stringResource(R.string.account_remote_unpair)) {
            PendingAction(store, pairing, { text: String -> message.value = text }, 14).invoke()
        }
    }
    message.value?.let {
        Text(it, Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}
