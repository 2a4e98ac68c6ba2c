package unnamed

import java.security.SecureRandom

/**
 * One pairing window of RemoteServer: the code that the TV shows, valid for [TTL_MS] and for
 * [MAX_ATTEMPTS] wrong tries. RemoteServer replaces it on startPairing and drops it once it is used
 * or its tries are spent.
 */
class PairingSession(private val startedAt: Long = System.currentTimeMillis()) {
    /** Four digits, leading zeros kept. */
    val code: String = "%04d".format(random.nextInt(10_000))

    @Volatile
    var remainingAttempts: Int = MAX_ATTEMPTS
        private set

    val attemptsExhausted: Boolean get() = remainingAttempts <= 0

    fun isExpired(now: Long): Boolean = now - startedAt > TTL_MS

    /** True for the right code while tries are left; each wrong code spends one try. */
    @Synchronized
    fun matches(candidate: String?): Boolean {
        if (attemptsExhausted) return false
        if (candidate?.trim() == code) return true
        remainingAttempts--
        return false
    }

    companion object {
        const val TTL_MS = 5 * 60_000L
        const val MAX_ATTEMPTS = 5
        private val random = SecureRandom()
    }
}
