package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.AccountSettings
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleLinkCode
import kotlinx.coroutines.delay

/** GET me/settings: the account's settings (dubbed-only, the linked subtitle login). */
suspend fun CatalogClient.accountSettings(): AccountSettings =
    json.decodeFromString(AccountSettings.serializer(), executeRequest("GET", "$baseUrl/api/v1/me/settings"))

/**
 * The settings' subtitle-account row: linked, the login it is linked as; else a click asks for a
 * link code (subtitleLinkPoller, which asks again shortly before each code expires) and shows it
 * with its page, while the account's settings are read every few seconds until the link shows.
 */
@Composable
fun SubtitleLinkRow(settings: StorytellerSettings, catalog: CatalogClient) {
    val linking = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val link = remember { mutableStateOf<SubtitleLinkCode?>(null) }
    val renewals = remember { CounterState(0) }
    val user = settings.accountSubtitleUser
    SettingsRow(
        stringResource(R.string.account_settings_connect_subtitles),
        if (user != null) stringResource(R.string.account_settings_subtitles_connected, user)
        else stringResource(R.string.account_settings_subtitles_setup),
        stringResource(if (user != null) R.string.account_settings_subtitles_linked_hint else R.string.account_pair_waiting),
    ) { if (user == null) linking.value = true }
    if (!linking.value) return
    LaunchedEffect(renewals.count) { subtitleLinkPoller(catalog, loading, link, renewals) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(3_000)
            val account = catalog.fetchOrNull { catalog.accountSettings() } ?: continue
            settings.applyAccountSettings(account)
            if (account.openSubtitlesLinked) break
        }
        linking.value = false
        link.value = null
    }
    val shown = link.value
    Column {
        when {
            shown != null -> {
                Text(shown.code, color = MaterialTheme.colorScheme.primary, fontSize = 32.sp)
                Text(shown.url, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
            }
            loading.value -> Text(stringResource(R.string.account_settings_unavailable), color = MaterialTheme.colorScheme.error)
            else -> Text(stringResource(R.string.account_loading), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
