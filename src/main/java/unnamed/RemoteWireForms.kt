package unnamed

import com.norlemex.tv.remote.RemoteError
import com.norlemex.tv.remote.RemoteInfo
import com.norlemex.tv.remote.RemotePairing

/*
 * The remote wire classes are Java, and Kotlin passes no named arguments to Java constructors:
 * these take RemoteServer's named arguments (`RemoteError(reason = …)`) and hand them on.
 */

fun RemoteError(attemptsLeft: Int? = null, reason: String): RemoteError = RemoteError(attemptsLeft, reason)

fun RemoteInfo(name: String, paired: Boolean): RemoteInfo = RemoteInfo(name, paired)

fun RemotePairing(token: String, createdAtEpochMs: Long, deviceName: String): RemotePairing =
    RemotePairing(createdAtEpochMs, token, deviceName)
