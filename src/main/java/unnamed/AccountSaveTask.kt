package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SetAccountSettingsAction
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the account setting. When the save returns no result, the local setting
 * is switched back and a localized error message is shown.
 */
class AccountSaveTask(
    private val catalogRepo: CatalogClient,
    private val isSaveEnabled: Boolean,
    private val messageSink: StorytellerSettings,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine body; the scope itself is not used.
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        // isSaveEnabled is the requested value sent with the action.
        val error = catalogRepo.fetchOrNull(SetAccountSettingsAction(catalogRepo, isSaveEnabled))
        if (error == null) {
            // The local setting is set to the opposite of the requested value.
            messageSink.setDubbedOnly(!isSaveEnabled)
            // The failure message takes no format arguments.
            val args = arrayOf<Any?>()
            var resolver = stringResolver
            if (resolver == null) {
                // Looked up once by reflection and cached for later calls
                @Suppress("UNCHECKED_CAST")
                resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as (Int, Array<out Any?>) -> String
                stringResolver = resolver
            }
            // The error state receives formatted text, not a resource id.
            errorState.value = resolver(R.string.account_save_failed, args)
        }
    }
}
