/*
 * Builds a coroutine that checks a sign-in code against the catalog client for the uid held in
 * uidState. It passes the verification result, the plan and error states, and the trimmed uid to
 * PH.handleAuthResult.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.magicLinkVerify
import kotlinx.coroutines.CoroutineScope

internal fun connectWithCodeBlock(
    repository: CatalogClient,
    code: String,
    uidState: MutableState<String>,
    planState: Function3<Any?, Any?, Any?, Any?>,
    errorState: MutableState<String?>,
    busyState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        val verify = repository.magicLinkVerify(uidState.value, code, null)
        PH.handleAuthResult(planState, errorState, verify, uidState.value.trim())
    } finally {
        // Runs in finally, so the busy flag is cleared whether verification succeeds or throws.
        busyState.value = false
    }
}
