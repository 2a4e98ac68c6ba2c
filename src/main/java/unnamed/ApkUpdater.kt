package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.norlemex.tv.catalog.ApkInfo
import com.norlemex.tv.catalog.CatalogClient
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import android.app.PendingIntent
import android.content.pm.PackageInstaller
import com.norlemex.tv.update.InstallResultReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads APK updates listed in the catalog and opens the
 * install-permission settings.
 */
class ApkUpdater(val context: Context, val catalog: CatalogClient) {

    val httpClient = run {
        val builder = OkHttpClient.Builder()
        TlsTrustSetup.installTrust(builder)
        builder.dns(Dns.SYSTEM)
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.build()
    }

    fun requestInstallPermission() {
        val ctx = context
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        runCatching {
            ctx.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:${ctx.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }.onFailure { it.message }
    }

    /** Fetches the catalog's APK entry and returns it only when its
     *  version code is above 180. */
    suspend fun checkUpdate(): ApkInfo? {
        val info = withContext(Dispatchers.IO) { catalog.fetchApkInfo() } ?: return null
        val versionCode = info.versionCode
        return if (versionCode != null && versionCode > 180) info else null
    }

    /**
     * Downloads [url] to [part], resuming if it already holds bytes.
     *
     * Writes in append mode only when the server confirmed the range
     * (206); on a 200 the server is sending the whole file, so the file
     * is truncated and rewritten instead. Returns 0 when the file is
     * complete, otherwise the HTTP status code of the failed response.
     */
    @Throws(IOException::class)
    fun downloadTo(url: String, part: File, onProgress: (Float) -> Unit): Int {
        var length = part.length()
        val builder = Request.Builder()
        builder.url(url)
        if (length > 0L) {
            builder.addHeader("Range", "bytes=$length-")
        }
        val request = builder.build()
        val response = httpClient.newCall(request).execute()
        val code = response.code
        // A partial that is already complete answers the range with 416.
        if (code == 416 && length > 0L) {
            response.close()
            return 0
        }
        response.use { resp ->
            if (!resp.isSuccessful) return code
            val body = resp.body ?: error("empty body")
            val appending = code == 206
            if (!appending) length = 0L

            val contentLength = body.contentLength()
            val total = if (contentLength > 0L) contentLength + length else -1L

            FileOutputStream(part, appending).use { out ->
                body.source().inputStream().use { ins ->
                    val buf = ByteArray(8 * 32 * 1024)
                    var lastPercent = -1
                    while (true) {
                        val n = ins.read(buf)
                        if (n <= 0) break
                        out.write(buf, 0, n)
                        length += n.toLong()
                        if (total > 0L) {
                            val percent = (100 * length / total).toInt()
                            if (percent != lastPercent) {
                                onProgress.invoke(length.toFloat() / total)
                                lastPercent = percent
                            }
                        }
                    }
                    if (total > 0L && length < total) {
                        error("connection closed at $length of $total")  // resumable partial
                    }
                }
            }
            return 0
        }
    }

    /** The newer build that the server offers, or null (the poller's check). */
    suspend fun fetchLatestApk(): ApkInfo? = checkUpdate()

    /**
     * Installs [apk] through a PackageInstaller session; the session's result goes to
     * InstallResultReceiver. Returns the session's id.
     */
    fun install(apk: File): Int {
        val installer = context.packageManager.packageInstaller
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(id).use { session ->
            session.openWrite("update.apk", 0, apk.length()).use { out ->
                apk.inputStream().use { it.copyTo(out) }
                session.fsync(out)
            }
            val result = Intent(context, InstallResultReceiver::class.java)
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
            session.commit(PendingIntent.getBroadcast(context, id, result, flags).intentSender)
        }
        return id
    }

    companion object {
        @Volatile
        @JvmField
        var instance: UpdateCheck? = null

        /** Told the installer's failures and messages (InstallResultReceiver). */
        @Volatile
        @JvmStatic
        var messageListener: ((String) -> Unit)? = null

        /** Downloads [url] to the cached update.apk, retrying with backoff.
         *  SHA-256 is verified when provided. */
        @JvmStatic
        fun downloadUpdate(updater: ApkUpdater, url: String, sha256: String?, onProgress: (Float) -> Unit): DownloadResult {
            val cacheDir = updater.context.cacheDir

            // With a checksum the part file is named after it, so a matching
            // partial survives and can be resumed; other cache files are
            // cleared. Without a checksum the partial cannot be identified,
            // so it is discarded too.
            val part = File(cacheDir, sha256?.let { "update-$it.part" } ?: "update.part")
            cacheDir.listFiles { it != part }?.forEach { it.delete() }
            if (sha256 == null) part.delete()

            var attempt = 0
            var result: DownloadResult = DownloadResult.Failed
            while (true) {
                val outcome = runCatching { updater.downloadTo(url, part, onProgress) }
                outcome.exceptionOrNull()?.let {
                    // IOException (connection reset) or IllegalStateException
                    // (incomplete transfer) — the partial bytes stay on disk
                    // and the next iteration resumes from part.length()
                    part.length()
                    it.message
                }
                val code = outcome.getOrNull()
                result = DownloadResult.Failed
                if (code != null && code == 0) {
                    if (sha256 != null) {
                        val md = MessageDigest.getInstance("SHA-256")
                        FileInputStream(part).use { ins ->
                            val buf = ByteArray(8 * 32 * 1024)
                            while (true) {
                                val n = ins.read(buf)
                                if (n <= 0) break
                                md.update(buf, 0, n)
                            }
                        }
                        val actual = md.digest().joinToString("") { "%02x".format(it) }
                        if (!actual.equals(sha256, ignoreCase = true)) {
                            // Wrong bytes — corrupted transfer or hostile
                            // substitution. Never serve this file as an update.
                            part.delete()
                            return result
                        }
                    }
                    val file = File(cacheDir, "update.apk")
                    file.delete()
                    if (!part.renameTo(file)) {
                        part.delete()
                    } else {
                        result = DownloadResult.Success(file)
                    }
                    return result
                }
                if (code != null) {
                    part.delete()
                    if (code == 404) {
                        result = DownloadResult.NotFound
                    }
                    return result
                }
                val next = attempt + 1
                if (next >= MAX_ATTEMPTS) break
                Thread.sleep(2000L shl attempt)
                attempt = next
            }
            if (sha256 == null) part.delete()
            return result
        }

        private const val MAX_ATTEMPTS = 5
    }
}
