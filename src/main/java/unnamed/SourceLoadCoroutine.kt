/*
 * Suspending entry point that attaches the input session to the host.
 */
package unnamed

class SourceLoadCoroutine(val host: SessionHost, val session: InputSession
) {
    suspend fun invoke() {
        TextInputSessions.attachSession(host, session)
    }
}
