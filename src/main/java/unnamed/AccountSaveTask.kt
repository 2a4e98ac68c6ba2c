package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.SetAccountSettingsAction

/**
 * Saves the account setting. When the save returns no result, the local setting
 * is switched back and a localized error message is shown.
 */
class AccountSaveTask(
    private val catalogRepo: Catalog,
    private val isSaveEnabled: Boolean,
    private val messageSink: StorytellerSettings,
    private val errorState: OV<String?>,
) {
    suspend fun save() {
        // isSaveEnabled is the requested value sent with the action.
        val error = catalogRepo.execute(SetAccountSettingsAction(null, catalogRepo, isSaveEnabled))
        if (error == null) {
            // The local setting is set to the opposite of the requested value.
            messageSink.setDubbedOnly(!isSaveEnabled)
            // The failure message takes no format arguments.
            val args = arrayOf<Any?>()
            var resolver = ComposeUiUtils.stringResolver
            if (resolver == null) {
                // Looked up once by reflection and cached for later calls
                resolver = ReflectiveLoader.loadStatic(
                    "com.norlemex.tv.i18n.JvmStrings",
                    "INSTANCE",
                    null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as (Int, Array<out Any?>) -> String
                ComposeUiUtils.stringResolver = resolver
            }
            // The error state receives formatted text, not a resource id.
            errorState.value = resolver(R.string.account_save_failed, args)
        }
    }
}
