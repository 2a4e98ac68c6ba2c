/*
 * Drives ApkUpdater, its poller and its install task against the test backend's update info and
 * APK, and against Robolectric's PackageInstaller. Each test starts with the backend offering
 * version code 181. The tests check that only a newer build is offered and that a partial download
 * is resumed while a bad checksum is refused. They also check that install results broadcast to
 * InstallResultReceiver become the shown state, and that an installer silent for 120 s is marked
 * failed.
 */
package com.norlemex.tv.update

import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.StandIn
import com.norlemex.tv.account.AccountApp
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApkUpdatePoller
import unnamed.ApkUpdater
import unnamed.DownloadResult
import unnamed.InstallUpdateTask
import unnamed.RemoteAccount
import unnamed.UpdateAvailable
import unnamed.UpdateChecking
import unnamed.UpdateDownloading
import unnamed.UpdateFailed
import unnamed.UpdateIdle
import unnamed.UpdateManualInstall
import unnamed.UpdateState
import unnamed.awaitInstallerTimeout
import unnamed.createCatalogClient

/** The in-app update against the stand-in's /apk/info and APK, and Robolectric's PackageInstaller. */
class UpdateTest : AccountApp() {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Built in makeUpdater before each test.
     */
    private lateinit var updater: ApkUpdater

    @Before
    fun makeUpdater() {
        control("apk", """{"version_code":181}""")
        updater = ApkUpdater(context, createCatalogClient(context, { RemoteAccount("", "", "") }, { "" }) {})
    }

    private fun apkBytes(): ByteArray =
        StandIn.raw.newCall(Request.Builder().url("$base/apk/f/app-0.1.181.apk").build()).execute().use { it.body!!.bytes() }

    /**
     * Lowercase hex of the digest. %02x formats each signed byte as two digits, so the result is
     * 64 characters.
     */
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /** One round of the poller: idle with no check for an hour. */
    private fun poll(): UpdateState {
        val state = mutableStateOf<UpdateState>(UpdateIdle)
        // The poller runs on the IO dispatcher and is cancelled below, once a result has been
        // read.
        val job = CoroutineScope(Dispatchers.IO).launch { ApkUpdatePoller(updater, state, mutableLongStateOf(0L)).invoke(this) }
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the state to leave UpdateIdle, then 200 ms more before reading it.
        // A poll that never leaves idle returns UpdateIdle after the full wait.
        while (state.value is UpdateIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        job.cancel()
        return state.value
    }

    @Test
    fun offersOnlyANewerBuild() {
        val offered = poll()
        assertTrue("state $offered", offered is UpdateAvailable && offered.release.versionCode == 181)
        // With 180 offered, the poll must stay idle.
        control("apk", """{"version_code":180}""")
        assertEquals(UpdateIdle, poll())
    }

    @Test
    fun resumesAnInterruptedDownloadAndRefusesAWrongSha256() {
        val apk = apkBytes()
        val sha = sha256(apk)
        // What an interrupted download left: the first part, under the name that its checksum gives.
        File(context.cacheDir, "update-$sha.part").writeBytes(apk.copyOf(1000))
        val url = "$base/apk/f/app-0.1.181.apk"
        // Must resume from the 1000-byte part and still end with a file equal to the whole APK.
        val done = ApkUpdater.downloadUpdate(updater, url, sha) {}
        assertTrue(done is DownloadResult.Success)
        assertArrayEquals(apk, (done as DownloadResult.Success).file.readBytes())

        // A checksum that doesn't match the APK must fail and leave no update.apk behind.
        val refused = ApkUpdater.downloadUpdate(updater, url, "0".repeat(64)) {}
        assertEquals(DownloadResult.Failed, refused)
        assertFalse(File(context.cacheDir, "update.apk").exists())
    }

    @Test
    fun installsThroughAPackageInstallerSessionAndShowsItsResult() {
        val shown = ArrayList<UpdateState>()
        val offered = poll() as UpdateAvailable
        runBlocking { InstallUpdateTask({ s: UpdateState -> shown += s }, updater, offered, null).invoke(this) }
        // The task must show UpdateDownloading first and end at UpdateManualInstall, with exactly
        // one installer session made.
        assertTrue(shown.first() is UpdateDownloading)
        assertEquals(UpdateManualInstall, shown.last())
        val installer = context.packageManager.packageInstaller
        val session = installer.allSessions.single()

        // The system's answers reach InstallResultReceiver, which turns them into the shown state.
        context.sendBroadcast(Intent(context, InstallResultReceiver::class.java)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION))
        // Idling the main looper delivers the broadcast to InstallResultReceiver before the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A pending-user-action status that carries no confirmation intent must fail with "the
        // system didn't show the confirmation screen".
        assertEquals("O sistema não mostrou a tela de confirmação.", (shown.last() as UpdateFailed).message)
        context.sendBroadcast(Intent(context, InstallResultReceiver::class.java)
            .putExtra(PackageInstaller.EXTRA_SESSION_ID, session.sessionId)
            .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_CONFLICT))
        shadowOf(Looper.getMainLooper()).idle()
        // STATUS_FAILURE_CONFLICT is 5, so the failure is shown by its code.
        assertEquals("status 5", (shown.last() as UpdateFailed).message)
    }

    @Test
    fun anInstallerThatDoesNotAnswerIn120sIsMarkedTimedOut() {
        val state = mutableStateOf<UpdateState>(UpdateChecking)
        // Launched on the main dispatcher, so the wait advances only as the looper's clock is
        // moved forward below.
        CoroutineScope(Dispatchers.Main).launch { state.awaitInstallerTimeout() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
        assertEquals(UpdateChecking, state.value)
        // After 119 s the state is unchanged, and after 121 s it has failed, so the timeout falls
        // between the two. The message says the installer was closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("O instalador foi fechado.", (state.value as UpdateFailed).message)
    }
}
