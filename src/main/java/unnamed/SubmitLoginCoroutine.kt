package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.login
import kotlinx.coroutines.CoroutineScope

/**
 * The email-and-password sign-in that AuthFormSubmitter launches: the reply goes through
 * PH.handleAuthResult, and busy is cleared however the call ends.
 */
internal fun submitLoginBlock(
    catalog: CatalogClient,
    onResult: Function3<Any?, Any?, Any?, Any?>,
    email: String,
    password: String,
    errorState: MutableState<String?>,
    busyState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        PH.handleAuthResult(onResult, errorState, catalog.login(email, password), email)
    } finally {
        busyState.value = false
    }
}
