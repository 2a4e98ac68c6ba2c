package unnamed

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

object AppHelpers {
    /** CoroutineScope.launch with the block as RemoteUiComponents hands it (the start and mask slots stay default). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: Any?, start: Int, block: Function2<*, *, *>, mask: Int): kotlinx.coroutines.Job =
        scope.launch(block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    /** `launch` as the decompiled callers spell it: (scope, context, start, block, defaults mask). */
    @JvmStatic
    fun startCoroutine(scope: kotlinx.coroutines.CoroutineScope, context: Any?, start: Int, block: SuspendStep, mask: Int): kotlinx.coroutines.Job =
        scope.launch { block.run(this) }

    /**
     * Writes the crash to files/last-crash.txt, which MainActivity sends on the next launch: three
     * header lines (time, thread, device), then the stack trace.
     */
    @JvmStatic
    fun writeCrashLog(context: Context, thread: Thread, throwable: Throwable) {
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(Date())
        File(context.filesDir, "last-crash.txt").writeText(
            "time: $time\n" +
                "thread: ${thread.name}\n" +
                "device: ${Build.MODEL} (SDK ${Build.VERSION.SDK_INT})\n" +
                Log.getStackTraceString(throwable),
        )
    }
}
