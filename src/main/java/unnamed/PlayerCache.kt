/*
 * Holds process-wide playback state: the current ExoPlayer with its label, one lazily built Cache,
 * and hooks that observe player creation. setPlayer stores the player, then calls the
 * onPlayerReady callback and every registered listener on the caller's thread. getCache builds the
 * Cache once under the object's monitor. release either disconnects a remote session, or stops the
 * player and drops the cache so the next getCache builds a new one. setDownloadDir and setOffline
 * change only a cache that already exists, under that cache's own lock.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object PlayerCache {
    @Volatile
    var player: ExoPlayer? = null
    @Volatile
    var playerSource: String? = null
    @Volatile
    var cache: Cache? = null
    @Volatile
    var playerCreated = false
    @Volatile
    var onPlayerReady: ((ExoPlayer) -> Unit)? = null // Коллбэк, сработает, как только плеер будет создан
    /**
     * A copy-on-write list lets listeners be added or removed while setPlayer is iterating,
     * without a ConcurrentModificationException.
     */
    val playerListeners = CopyOnWriteArrayList<(ExoPlayer) -> Unit>()
    @Volatile
    var remoteSession: RemoteController? = null
    @Volatile
    var playerController: PlayerController? = null
    val playbackFlag = StateFactory.create(false, EqualityPolicies.structural)
    fun setPlayer(player: ExoPlayer, label: String) {
        this.player = player
        playerSource = label
        // Reads the volatile field once, so a concurrent reassignment cannot change the callback
        // between the null check and the call.
        val cb = onPlayerReady
        cb?.invoke(player)
        playerListeners.forEach { it(player) }
    }
    @JvmStatic fun release() {
        val session = remoteSession
        // With a remote session, only the session is disconnected; the local player and the cache
        // stay as they are.
        if (session != null) {
            session.disconnect()
        } else {
            player?.stop()
            // Uses the same monitor as getCache, so a release cannot interleave with building the
            // cache.
            synchronized(this) {
                cache?.release()
                cache = null
            }
        }
    }
    fun setDownloadDir(downloadDir: File?) {
        // Does nothing if no cache exists yet; the value is not kept for a cache built later.
        val current = cache ?: return
        synchronized(current.lock) { current.streamServer?.offlineCacheDir = downloadDir }
    }
    fun setOffline(offline: Boolean) {
        val current = cache ?: return
        synchronized(current.lock) { current.streamServer?.isOfflineOnly = offline }
    }
    /**
     * The unlocked read is the fast path; the second read inside synchronized stops two threads
     * from each building a cache.
     */
    fun getCache(context: Context): Cache = cache ?: synchronized(this) {
        cache ?: run {
            val applicationContext = context.applicationContext
            val baseDownladDir = File(applicationContext.noBackupFilesDir, "stream")
            baseDownladDir.mkdirs()
            // Остатки старого кэша удаляются фоновым потоком
            val cacheDir = applicationContext.cacheDir
            // A daemon thread, so this cleanup never keeps the process alive; runCatching swallows
            // any failure.
            Thread(Runnable {
                runCatching {
                    cacheDir.listFiles { f ->
                        f.name.startsWith("leftovers-")
                    }?.forEach { it.deleteRecursively() }
                }
            }, "cache-leftovers").apply { isDaemon = true }.start()
            // The TV check runs once and is stored in PlayerPrefs; a television UI mode or the
            // leanback feature makes the cache non-mobile.
            val remote = PlayerPrefs.isTv ?: run {
                val uiModeManager = applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    || applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                PlayerPrefs.isTv = isTv
                isTv
            }
            Cache((baseDownladDir), isMobile = (!remote)).also { cache = it }
        }
    }
}
