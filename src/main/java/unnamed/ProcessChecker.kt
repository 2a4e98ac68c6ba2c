/*
 * Decides whether the current process is the app's main process by comparing its process name with
 * the name in applicationInfo.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessChecker {

    private val logger = ValueKind.makeTag("ProcessUtils")

    /**
     * Returns true if the calling process is the app's main process.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // API 28 and up reads the name through ProcessNameReader, while older versions call the
        // hidden ActivityThread.currentProcessName by reflection.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ProcessNameReader.DEFAULT.read()
        } else {
            @Suppress("PrivateApi")
            runCatching {
                val cls = Class.forName(
                    "android.app.ActivityThread",
                    false,
                    ComposeUiUtils::class.java.classLoader,
                )
                val method = cls.getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                method.invoke(null)!! as? String
            }.onFailure { ValueKind.defaultLogger() }.getOrNull() ?: run {
                // If reflection throws or yields null, the name comes from the running process
                // whose pid matches this one, or is null when none matches.
                val pid = Process.myPid()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
            }
        }
        return processName == context.applicationInfo.processName
    }
}
