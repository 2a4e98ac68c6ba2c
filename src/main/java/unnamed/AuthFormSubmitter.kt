/*
 * Validates an access form and, when it passes, launches a coroutine that sends it through the
 * catalog client. The private mode field picks the path. Mode 0 keeps only the typed digits and
 * launches connectWithCodeBlock. Mode 1 checks a trimmed email and a password, then launches
 * submitLoginBlock. In both modes a call returns at once while busy is true, and busy is set true
 * just before the launch, so a repeat call starts nothing until busy is cleared again. A failed
 * check writes localized text to a state and sends nothing.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Valida e envia o formulário de acesso. mode 0: código curto de 6 dígitos;
 * mode 1: e-mail e senha.
 */
class AuthFormSubmitter private constructor(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val input: MutableState<String>,
    private val error: MutableState<String?>,
    private val statusMessage: MutableState<String?>,
    private val catalog: CatalogClient,
    private val onResult: Function3<Any?, Any?, Any?, Any?>,
) : () -> Unit {

    /** Login por e-mail e senha: a senha fica em [error] e a mensagem de erro em [statusMessage]. */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        input: MutableState<String>,
        password: MutableState<String?>,
        statusMessage: MutableState<String?>,
        catalog: CatalogClient,
        onResult: Function3<Any?, Any?, Any?, Any?>,
    ) : this(1, scope, busy, input, password, statusMessage, catalog, onResult)

    /** Acesso pelo código curto de 6 dígitos. */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        input: MutableState<String>,
        error: MutableState<String?>,
        catalog: CatalogClient,
        statusMessage: MutableState<String?>,
        onResult: Function3<Any?, Any?, Any?, Any?>,
    ) : this(0, scope, busy, input, error, statusMessage, catalog, onResult)

    /**
     * Being a () -> Unit, the submitter can be passed anywhere a no-argument function is expected.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // código curto de 6 dígitos
                if (busy.value) return
                // Non-digit characters are dropped first, so "123 456" becomes "123456" and
                // passes, while "12345" fails with the six-digits text.
                val digits = input.value.filter {
                    it.isDigit()
                }
                if (digits.length != 6) {
                    error.value = (com.norlemex.tv.R.string.account_auth_six_digits.stringResolver(
                        emptyArray()
                    ))
                    return
                }
                // The previous error is cleared only once the code has passed validation.
                error.value = null
                busy.value = true
                // In this mode statusMessage carries the email the code was sent to.
                @Suppress("UNCHECKED_CAST")
                scope.launch(
                    block = connectWithCodeBlock(
                        catalog, digits, statusMessage as MutableState<String>, onResult, error, busy
                    )
                )
            }

            else -> {
                if (busy.value) return
                // e-mail no campo de entrada; a senha vem em error
                val email = input.value.trim()
                // In this mode the error state holds the password, as wired by the
                // email-and-password constructor.
                val password = error.value
                // Checks run in order and the first failure wins: an empty email, then an email
                // without '@' or ending in '@' (e.g. "ana@"), then an empty password.
                val invalid = when {
                    email.isEmpty() -> {
                        (com.norlemex.tv.R.string.account_auth_email_required.stringResolver(
                            emptyArray()
                        ))
                    }

                    // Only the presence of '@' and whether it comes last are checked, so "a@b"
                    // passes.
                    !email.contains("@") || email.endsWith("@") -> {
                        (com.norlemex.tv.R.string.account_auth_email_incomplete.stringResolver(
                            emptyArray()
                        ))
                    }

                    password!!.isEmpty() -> {
                        (com.norlemex.tv.R.string.account_auth_password_required.stringResolver(
                            emptyArray()
                        ))
                    }

                    else -> null
                }
                // In this mode validation failures go to statusMessage, not to the error state.
                if (invalid != null) {
                    statusMessage.value = (invalid)
                    return
                }
                statusMessage.value = null
                busy.value = true
                // The email sent is the trimmed one, but the password is sent exactly as entered.
                scope.launch(block = submitLoginBlock(catalog, onResult, email, password!!, statusMessage, busy))
            }
        }
    }
}

// Resolvedor de textos carregado por reflexão na primeira chamada e guardado para as seguintes.
@Suppress("UNCHECKED_CAST")
private fun Int.stringResolver(args: Array<out Any?>): String {
    var resolver = stringResolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        stringResolver = resolver
    }
    return resolver(this, args)
}
