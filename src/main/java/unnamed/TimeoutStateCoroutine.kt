/*
 * Waits 120 seconds while an update check is in progress and, if the state is still
 * UpdateChecking, replaces it with UpdateFailed carrying a localized message. The message lookup
 * is a function kept in StringResources and fetched reflectively on first use.
 * TimeoutStateCoroutine runs the same wait as a suspend function of a CoroutineScope, ignoring the
 * scope and its completion argument.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun MutableState<UpdateState>.awaitInstallerTimeout() {
    // No timer starts unless a check is already under way.
    if (value !is UpdateChecking) return
    delay(120000L)
    // Checked again because the state may have moved on during the wait, and a finished check must
    // not be overwritten.
    if (value is UpdateChecking) {
        // The string lookup is resolved reflectively once and then cached.
        var lookup = StringResources.lookup
        if (lookup == null) {
            lookup = ReflectionAccess.staticField(
                "com.norlemex.tv.i18n.JvmStrings",
                "INSTANCE",
                null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2,
            ) as (Int, Array<out Any?>) -> String
            StringResources.lookup = lookup
        }
        value = UpdateFailed(lookup(R.string.main_update_installer_closed, arrayOf()))
    }
}

/** Marks a check that the installer leaves unanswered for 120 s as failed (awaitInstallerTimeout). */
class TimeoutStateCoroutine(
    private val state: MutableState<UpdateState>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.awaitInstallerTimeout()
}
