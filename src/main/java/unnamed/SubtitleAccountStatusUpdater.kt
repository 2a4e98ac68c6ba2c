/*
 * Checks the subtitle account off the main thread and writes a status line into resultState. A
 * successful check shows the username, or defaultName when none comes back, plus an optional quota
 * label. A failed check clears the stored credentials and shows the reason, or a default failure
 * text.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleAccountCheck
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubtitleAccountStatusUpdater(
    private val catalog: CatalogClient,
    private val statusSink: StorytellerSettings,
    private val quotaState: MutableState<Boolean>,
    private val defaultName: MutableState<String>,
    private val resultState: MutableState<String>
) {
    suspend fun update() {
        val check: SubtitleAccountCheck = withContext(Dispatchers.Default) {
            catalog.subtitleAccount()
        }

        // quotaState is reset to false before either outcome is shown.
        quotaState.value = false
        val quota = if (check.ok) {
            val allowed = check.allowedDownloads
            val allowedLabel =
                allowed?.toInt()?.let {
                    SubtitleStrings.formatString(arrayOf<Any?>(it), R.string.account_settings_os_quota)
                }.orEmpty()
            val name = check.username ?: defaultName.value
            SubtitleStrings.formatString(arrayOf<Any?>(name, allowedLabel), R.string.account_settings_os_connected)
        } else {
            statusSink.saveOsCredentials("", "", "")
            SubtitleStrings.formatString(
                arrayOf<Any?>(
                    check.reason ?: SubtitleStrings.getString(R.string.account_settings_os_failed_default)
                ),
                R.string.account_settings_os_failed
            )
        }
        
        resultState.value = quota
    }
}
