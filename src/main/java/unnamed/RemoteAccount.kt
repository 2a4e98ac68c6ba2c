package unnamed

/**
 * The user's own OpenSubtitles account, sent with subtitle calls as X-OS-* headers. Blank values
 * are not sent.
 */
data class RemoteAccount(val apiKey: String, val username: String, val password: String)
