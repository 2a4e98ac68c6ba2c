package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import com.norlemex.tv.R
import com.norlemex.tv.remote.RemoteEndpoint
import com.norlemex.tv.remote.RemoteState

/**
 * The control panel's list (RemoteUiComponents.RemoteTrackSelector), which no file holds: the paired
 * TV and its status, the playing title and its progress, the d-pad, the playback and volume keys (each a
 * RemoteCommandAction), the audio and subtitle sheets, the typed text, and the unpairing. It draws
 * with the screen's own pieces (TitledLabel, PlaybackProgress, PillButton, RemoteSettingsItem), and
 * AccountScreenContent's TV row (kind 2), d-pad (kind 3) and unpair button (kind 4).
 */
class RemotePanelContent(
    private val endpoint: RemoteEndpoint,
    private val colors: AppColors,
    private val status: MutableState<Any?>,
    private val details: MutableState<Any?>,
    private val remoteState: MutableState<Any?>,
    private val scope: RememberedScope,
    private val repository: RemoteRepository,
    private val onMessage: (Any?) -> Unit,
    private val sheetKind: MutableState<Any?>,
    private val typedText: MutableState<Any?>,
    private val pairingStore: RemotePairingStore,
) : (LazyListScope) -> Unit {

    private fun key(action: Int) = RemoteCommandAction(scope, repository, endpoint, onMessage, action)

    override fun invoke(list: LazyListScope) {
        list.item(key = "tv") {
            // The TV's name, whether it reconnects and its status (AccountScreenContent's kind 2); a
            // click on it polls the TV again.
            Column(Modifier.fillMaxWidth().clickable { repository.connect(endpoint) }) {
                AccountScreenContent(endpoint, colors, details, status, 2).invoke(this, currentComposer, 0)
            }
        }
        val state = remoteState.value as RemoteState?
        if (state != null) {
            // The title that the TV plays, over its progress.
            state.title?.let { title ->
                list.item(key = "title") { Text(title, color = Color(colors.titleColor.toULong()), fontSize = 15.sp) }
            }
            list.item(key = "progress") {
                RemoteUiComponents.PlaybackProgress(state, { ms: Any? ->
                    RemoteUiComponents.sendRemoteCommand(scope, repository, endpoint, onMessage, RemoteCommand("seekTo", ms = ms as Long))
                }, Composer.wrap(currentComposer), 0)
            }
        }
        list.item(key = "dpad") {
            // The d-pad with the back and menu keys below it: AccountScreenContent's kind 3.
            AccountScreenContent(scope, repository, endpoint, onMessage, 3).invoke(this, currentComposer, 0)
        }
        list.item(key = "playback") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pill("-10s", key(3))
                pill("\u23EF", key(4))
                pill("+10s", key(5))
                pill("\u23F9", key(6))
                pill("\u23ED", key(7))
            }
        }
        list.item(key = "volume") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pill("Vol -", key(1))
                pill("Vol +", key(2))
                pill("Live", key(8))
            }
        }
        list.item(key = "tracks") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pill(stringResource(R.string.account_remote_audio_sheet), callback { sheetKind.value = "audio" })
                pill(stringResource(R.string.account_remote_subtitles_sheet), callback { sheetKind.value = "text" })
            }
        }
        list.item(key = "text") {
            // What is typed goes to the TV (TypeTextCommandTask, keyed on the text).
            RemoteUiComponents.RemoteSettingsItem(typedText.value as String, stringResource(R.string.account_remote_type_text), 0,
                { text: Any? -> typedText.value = text }, Composer.wrap(currentComposer), 0, 4)
        }
        list.item(key = "unpair") {
            // The unpair button: AccountScreenContent's kind 4.
            AccountScreenContent(scope, repository, endpoint, pairingStore, 4).invoke(this, currentComposer, 0)
        }
    }

    @androidx.compose.runtime.Composable
    private fun pill(label: String, onClick: Callback) =
        RemoteUiComponents.PillButton(label, onClick, Composer.wrap(currentComposer), 0)
}

/** A Callback of a Kotlin block (the screen's Java composables take their clicks as Callback). */
fun callback(block: () -> Unit): Callback = object : Callback {
    override fun invoke(): Any? {
        block()
        return Unit
    }
}
