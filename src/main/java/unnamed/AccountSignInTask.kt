/*
 * Calls openSubtitlesLogin on the catalog client with the current email and password states, then
 * clears the loading flag before acting on the result. On success the result value goes to
 * applyAccountSettings and then onDone runs. An error or empty result becomes localized text in
 * the error state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.openSubtitlesLogin

/**
 * Entra com as credenciais digitadas. Com sucesso aplica as configurações da conta
 * e chama [onDone]; caso contrário publica a mensagem de erro correspondente.
 */
class AccountSignInTask(
    private val catalog: CatalogClient,
    private val onSuccess: StorytellerSettings,
    private val onDone: () -> Unit,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) {
    suspend operator fun invoke() {
        // The credentials are read from the states when invoke runs, so edits made before then are
        // included.
        val result = invokeCatalogCall(catalog) { catalog.openSubtitlesLogin(email.value, password.value) }
        // Cleared before branching, so loading goes false on every outcome, including errors.
        loading.value = false
        when (result) {
            is SuccessResult -> {
                onSuccess.applyAccountSettings(result.value)
                onDone()
            }

            is ErrorResult -> error.value = when (result.code) {
                // Codes 422 and 503 each get a fixed text. Any other code, e.g. 500, is passed as
                // the format argument of the generic error text.
                422 -> (com.norlemex.tv.R.string.account_onboarding_os_refused.stringResolver(
                    emptyArray()
                ))

                503 -> (com.norlemex.tv.R.string.account_onboarding_os_down.stringResolver(
                    emptyArray()
                ))

                else -> (com.norlemex.tv.R.string.account_onboarding_os_error.stringResolver(
                    arrayOf(
                            result.code
                        )
                ))
            }

            // An EmptyResult is reported with the offline text, not as an error code.
            EmptyResult -> error.value = (com.norlemex.tv.R.string.account_onboarding_offline.stringResolver(
                emptyArray()
            ))
        }
    }
}

// Resolvedor de textos carregado por reflexão na primeira chamada e guardado para as seguintes.
@Suppress("UNCHECKED_CAST")
private fun Int.stringResolver(args: Array<out Any?>): String {
    // The first call finds the cached resolver null and reads the INSTANCE field of JvmStrings.
    // Later calls reuse the cached function.
    var resolver = stringResolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        stringResolver = resolver
    }
    return resolver(this, args)
}
