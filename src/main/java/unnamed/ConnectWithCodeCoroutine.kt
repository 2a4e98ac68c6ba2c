package unnamed

import com.norlemex.tv.catalog.Catalog
import kotlinx.coroutines.CoroutineScope

internal fun connectWithCodeBlock(
    repository: Catalog,
    code: String,
    uidState: MutableState<String>,
    planState: Function3<*, *, *, *>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        val verify = repository.verifyCredentials(uidState.value, code)
        applyVerifyResult(planState, loadingState, verify, uidState.value.trim())
    } finally {
        // Runs in finally, so the error flag is cleared whether verification succeeds or throws.
        errorState.value = false
    }
}
