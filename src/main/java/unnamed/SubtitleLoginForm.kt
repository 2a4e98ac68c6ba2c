package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient

/** AccountFormContent's clicks: the keep-streaming row's (kind 16) and the licenses row's (kind 0) flip their Boolean state. */
class KeepStreamingAction(kind: Int, state: MutableState<Any?>) : StateLambda(kind, state)

class LicensesToggleAction(kind: Int, state: MutableState<Any?>) : StateLambda(kind, state)

/**
 * The settings' subtitle-account login, which the second "Conta de legendas" row
 * (AccountSettingsContent's kind 3) opens: the username and password fields (AccountFormContent's
 * kinds 1 and 2) and the sign-in that LoginValidationAction runs in its settings mode (the
 * credentials saved, then checked by SubtitleAccountStatusUpdater), with its message.
 */
@Composable
fun ColumnScope.SubtitleLoginForm(settings: StorytellerSettings, catalog: CatalogClient) {
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val login = remember { mutableStateOf(settings.osUsername) }
    val password = remember { mutableStateOf(settings.osPassword) }
    val message = remember { mutableStateOf<String?>(null) }
    val apiKey = remember { mutableStateOf(settings.osApiKey) }
    val composer = Composer.wrap(currentComposer)
    remember(login) { AccountFormContent(1, login) }.invoke(this, composer, 0)
    remember(password) { AccountFormContent(2, password) }.invoke(this, composer, 0)
    val submit = remember(settings, catalog) { LoginValidationAction(settings, scope, busy, login, password, message, apiKey, catalog) }
    Button(onClick = submit, Modifier.padding(vertical = 8.dp), enabled = !busy.value) { Text(stringResource(R.string.account_sign_in)) }
    message.value?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp) }
}

/** A labelled text field (UiHelpers.TextInputField), [secret] masked: PH's AuthTextField. */
@Composable
fun TextInputField(title: String, value: String, secret: Boolean, onValueChange: (Any?) -> Any?) {
    PH.AuthTextField(title, value, "", true, secret, KeyboardOptions.Default, onValueChange = { onValueChange(it) })
}
