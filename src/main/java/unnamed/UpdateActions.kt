package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The update panel's "retry": checks /apk/info again and shows what it offers, or nothing. */
class UpdateRetryAction(
    private val scope: CoroutineScope,
    private val onState: (Any?) -> Unit,
    private val updater: ApkUpdater,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Callback {
    override fun invoke(): Any {
        scope.launch {
            val info = updater.fetchLatestApk()
            onState.invoke(if (info != null) UpdateAvailable(info) else UpdateIdle)
        }
        return Unit
    }
}

/** Drops an offered build that is no newer than the running one ([versionCode]), and restarts the check's clock. */
class UpdateKeyPoller(
    private val versionCode: Int,
    private val updater: ApkUpdater,
    private val state: MutableState<UpdateState>,
    private val lastCheckMs: MutableState<Long>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = state.value
        if (shown is UpdateAvailable && (shown.release.versionCode ?: 0) <= versionCode) {
            state.value = UpdateIdle
            lastCheckMs.value = 0L
        }
    }
}

/** Shows the banner again (not dismissed) whenever the screen's updateAvailable changes. */
class UpdateFlagSetter(
    private val updateAvailable: Boolean,
    private val dismissed: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dismissed.value = false
    }
}
