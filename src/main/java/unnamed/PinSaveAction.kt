/*
 * Saves or clears a profile PIN through the catalog client and reports the outcome as a localized
 * message. localized looks up a string-resolver function reflectively, caches it in
 * stringResolver, and calls it with no format arguments. PinSaveAction reads the PIN and its
 * confirmation from state holders and passes a blank confirmation as null. On success it empties
 * both fields and refreshes the enabled flag.
 */
package unnamed

import com.norlemex.tv.R
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.hasPin
import com.norlemex.tv.catalog.updatePin

/**
 * Resolves a localized string through the shared string table, loading the table
 * reflectively on first use and caching it afterwards.
 */
@Suppress("UNCHECKED_CAST")
private fun localized(id: Int): String {
    var resolver = stringResolver
    // The reflective lookup runs whenever the cache is still null, which in practice means the
    // first call.
    if (resolver == null) {
        resolver = ReflectionHelper.getStaticField(
            "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2
        ) as (Int, Array<out Any?>) -> String
        stringResolver = resolver
    }
    return resolver(id, arrayOf())
}

class PinSaveAction(
    private val repository: CatalogClient,
    private val onResult: (String) -> Unit,
    private val pinInput: MutableState<Any?>,
    private val pinConfirm: MutableState<Any?>,
    private val pinEnabled: MutableState<Any?>
) {

    suspend operator fun invoke() {
        val pin = pinInput.value as String
        val confirm = pinConfirm.value as String
        // For example, pin "1234" with confirm "  " sends null as the second argument.
        val accepted = repository.updatePin(pin, if (confirm.isBlank()) null else confirm)
        // On rejection the inputs keep their text so the user can correct them.
        if (!accepted) {
            onResult(localized(R.string.account_profiles_pin_wrong))
            return
        }
        pinInput.value = ""
        pinConfirm.value = ""
        // The flag is read back from hasPin rather than taken from the input, so saved versus
        // removed follows what the client reports.
        pinEnabled.value = repository.hasPin()
        onResult(
            if (pinEnabled.value as Boolean) localized(R.string.account_profiles_pin_saved)
            else localized(R.string.account_profiles_pin_removed)
        )
    }
}
