package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SetAccountSettingsAction
import kotlinx.coroutines.CoroutineScope

class SaveAccountCoroutine(val catalog: CatalogClient,
        val replaceExisting: Boolean,
        val settings: StorytellerSettings,
        val progress: MutableState<String?>,) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine body; the scope itself is not used.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        // replaceExisting is the value being saved. On failure, the local setting is set to its
        // opposite.
        val result =
            catalog.fetchOrNull(SetAccountSettingsAction(catalog, replaceExisting))
        if (result == null) {
            // Saving failed: put the local setting back to its previous value.
            settings.setDubbedOnly(!replaceExisting)
            // The string formatter is looked up reflectively once and then cached.
            var format = stringResolver
            if (format == null) {
                @Suppress("UNCHECKED_CAST")
                format = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as Function2<Int, Array<out Any?>, String>
                stringResolver = format
            }
            // Shown only on failure; success leaves progress unchanged.
            progress.value = format(R.string.account_save_failed, arrayOf<Any?>())
        }
    }
}
