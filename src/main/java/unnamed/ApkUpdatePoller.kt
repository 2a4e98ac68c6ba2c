package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.ApkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ApkUpdatePoller(
    val installChecker: ApkUpdater,
    val updateState: MutableState<UpdateState>,
    val lastCheckMs: MutableState<Long>
) : suspend (CoroutineScope) -> Unit {

    /** As UpdateUiKt builds it, with a (unused) continuation last. */
    constructor(
        installChecker: ApkUpdater,
        updateState: MutableState<UpdateState>,
        lastCheckMs: MutableState<Long>,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) : this(installChecker, updateState, lastCheckMs)

    override suspend fun invoke(scope: CoroutineScope) {
        // Checks every minute whether an hour has passed since the last update check.
        while (true) {
            val currentTimeMillis = System.currentTimeMillis()
            val value = updateState.value
            val lastCheck = lastCheckMs.value
            // Only an idle state is polled, so an available update is never replaced by a newer
            // check.
            if (value is UpdateIdle) {
                val elapsed = currentTimeMillis - lastCheck
                // A negative difference means the clock went back; check again then too.
                if (elapsed >= 3600000L || elapsed < 0L) {
                    // The time is stored before fetching, so a null result waits another hour
                    // instead of retrying every minute.
                    lastCheckMs.value = currentTimeMillis
                    val info: ApkInfo? = installChecker.fetchLatestApk()
                    // A null result leaves the state idle.
                    if (info != null) {
                        updateState.value = UpdateAvailable(info)
                    }
                }
            }
            delay(60000L)
        }
    }
}
