package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.PresenceProtocol

/** A message over the screens: its [title] and [body]; [subscribe] adds the way to the plans. */
data class DialogState(val title: String, val body: String, val subscribe: Boolean = false)

/** The message that shows over the screens (PlaybackDialogHost); null while none does. */
object PlaybackDialogs {
    @JvmField
    val shown: MutableState<DialogState?> = mutableStateOf(null)
}

fun showDialog(state: MutableState<DialogState?>, dialog: DialogState) {
    state.value = dialog
}

/**
 * The subscription's message for a play that the account may not make: its trial is over, or it
 * has no plan. It offers the plans.
 */
fun accessDialog(reason: String, accountCode: String?, keepService: Boolean): DialogState = DialogState(
    localizedString(if (reason == PresenceProtocol.DENIED_SUBSCRIPTION) R.string.account_settings_plan_none else R.string.main_guest_enjoying_title),
    localizedString(R.string.account_auth_unlimited_text),
    subscribe = true,
)

/** Shows [PlaybackDialogs.shown] over the screens, centred, until it is closed. */
@Composable
fun PlaybackDialogHost() {
    val dialog = PlaybackDialogs.shown.value ?: return
    val context = LocalContext.current
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        Surface(Modifier.padding(24.dp).widthIn(max = 560.dp), shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(dialog.title, style = MaterialTheme.typography.titleLarge)
                Text(dialog.body, style = MaterialTheme.typography.bodyMedium)
                Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { PlaybackDialogs.shown.value = null }) {
                        Text(stringResource(R.string.account_remote_back))
                    }
                    if (dialog.subscribe) {
                        Button(onClick = {
                            PlaybackDialogs.shown.value = null
                            UrlOpener.openUrl(context, UrlOpener.PLANS_URL)
                        }) { Text(stringResource(R.string.account_settings_subscribe)) }
                    }
                }
            }
        }
    }
}
