package unnamed

import android.content.Context

/**
 * Runs the phone remote's server while the TV activity is started.
 *
 * The server (RemoteServer, with its RemotePairingStore) stays out of the build until the remote
 * wire classes and RemoteHttpUtils compile. Until then start and stop only keep [started] up to
 * date; start is where `RemoteServer(context, RemotePairingStore(context)).start()` goes.
 */
object RemoteControl {
    /** True between start and stop. */
    @Volatile
    var started = false
        private set

    fun start(context: Context) {
        started = true
    }

    fun stop(context: Context) {
        started = false
    }
}
