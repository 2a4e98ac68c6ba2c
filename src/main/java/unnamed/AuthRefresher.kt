package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Tells the app that the server refused a call because the account has no paid plan (HTTP 402).
 */
object AuthRefresher {
    /** Counts the 402 answers so far; a screen that offers the plans watches it. */
    val paymentRequired = MutableStateFlow(0)

    fun onPaymentRequired() {
        paymentRequired.update { it + 1 }
    }
}
