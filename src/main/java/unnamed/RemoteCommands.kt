package unnamed

import com.norlemex.tv.remote.RemoteCommand

/** A remote command with its fields named, as the remote's Kotlin tasks build it (the Java class takes them in order). */
fun RemoteCommand(type: String, ms: Long? = null, index: Int? = null, text: String? = null, key: String? = null): RemoteCommand =
    RemoteCommand(type, ms, index, text, key, 0)
