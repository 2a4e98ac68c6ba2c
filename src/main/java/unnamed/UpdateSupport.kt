package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.ApkInfo
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The in-app update's state, as UpdateUiKt shows it. */
sealed interface UpdateState

/** Nothing to show; the poller checks hourly from here. */
object UpdateIdle : UpdateState

class UpdateAvailable(@JvmField val release: ApkInfo) : UpdateState

class UpdateDownloading(@JvmField val progress: Float) : UpdateState

/** The system asks the user to confirm; its instructions are followed there. */
object UpdateManualInstall : UpdateState

/** The same state under the name TimeoutStateCoroutine reads: the installer has the build; if it does not answer in 120 s, the install is marked failed. */
typealias UpdateChecking = UpdateManualInstall

class UpdateFailed(@JvmField val message: String) : UpdateState

/** What ApkUpdater.downloadUpdate gives: the checked file, a build the server no longer has, or a failure. */
sealed class DownloadResult {
    object Failed : DownloadResult()
    object NotFound : DownloadResult()
    class Success(@JvmField val file: java.io.File) : DownloadResult()
}

/** The updater that checks for builds (ApkUpdater.instance). */
typealias UpdateCheck = ApkUpdater

/** GET /apk/info through ApkInfoFetcher: the published release, or null. */
suspend fun CatalogClient.fetchApkInfo(): ApkInfo? = ApkInfoFetcher(this).invoke()

fun ApkInfo.published(): Boolean = published

/**
 * The status panel's "download and install": downloads the offered build (resumable, its SHA-256 checked)
 * with its progress shown, then hands it to a PackageInstaller session; the session's failures come back
 * through InstallResultReceiver as the shown state. [onState] sets the shown state.
 */
class InstallUpdateTask(
    private val onState: Function1<*, *>,
    private val updater: ApkUpdater,
    private val state: UpdateState,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val show = onState as (UpdateState) -> Unit
        val release = (state as? UpdateAvailable)?.release ?: return
        val file = release.file ?: return show(UpdateFailed(jvmText(R.string.main_update_download_failed)))
        show(UpdateDownloading(0f))
        val result = withContext(Dispatchers.IO) {
            ApkUpdater.downloadUpdate(updater, updater.catalog.buildApkFileUrl(file), release.sha256 ?: release.build?.sha256) {
                show(UpdateDownloading(it))
            }
        }
        if (result !is DownloadResult.Success) return show(UpdateFailed(jvmText(R.string.main_update_download_failed)))
        ApkUpdater.messageListener = { show(UpdateFailed(it)) }
        show(UpdateManualInstall)
        withContext(Dispatchers.IO) { updater.install(result.file) }
    }
}

private fun jvmText(id: Int): String {
    val strings = I18n.jvmStrings ?: (Reflect.staticInstance("com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null, "", 2)
        as (Int, Array<out Any?>) -> String).also { I18n.jvmStrings = it }
    return strings(id, arrayOf())
}
