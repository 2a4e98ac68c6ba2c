package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SetAccountSettingsAction

class SaveAccountCoroutine(val catalog: CatalogClient,
        val replaceExisting: Boolean,
        val settings: StorytellerSettings,
        val progress: MutableState<String?>,) {
    suspend fun invoke() {
        // replaceExisting is the value being saved. On failure, the local setting is set to its
        // opposite.
        val result =
            catalog.runHttpBlock(SetAccountSettingsAction(null, catalog, replaceExisting))
        if (result == null) {
            // Saving failed: put the local setting back to its previous value.
            settings.setDubbedOnly(!replaceExisting)
            // The string formatter is looked up reflectively once and then cached.
            var format = StringTable.formatter
            if (format == null) {
                format = ReflectUtil.staticField(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2
                ) as Function2<Int, Array<out Any?>, String>
                StringTable.formatter = format
            }
            // Shown only on failure; success leaves progress unchanged.
            progress.value = format(R.string.account_save_failed, arrayOf<Any?>())
        }
    }
}
