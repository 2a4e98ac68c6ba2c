/*
 * Polls the catalog for sign-in tokens, repeating while the outcome is pending. It ends either by
 * passing a token pair to the sign-in flow or by setting loadingState to true. Each poll runs
 * through withContext on Bs.b, and the waits between polls happen in the caller's context.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TokenPollLoop(
    private val catalog: CatalogClient,
    private val sink: SignInFlow,
    private val loadingState: OV<Boolean>,
) {
    suspend fun run() {
        var attempt = 0
        var outcome: TokenPollOutcome = withContext(Bs.b) { pollOnce(catalog) }
        while (true) {
            when (val o = outcome) {
                is ErrorResult -> {
                    // An ErrorResult that carries a token pair still applies it. Without a pair,
                    // the loop ends with loadingState set to true.
                    val pair = o.tokenPair
                    when {
                        pair != null -> sink.applyTokens(
                            pair.accessToken,
                            pair.refreshToken,
                            pair.expiresIn,
                            null,
                            null,
                            true,
                        )

                        else -> loadingState.value = true
                    }
                    return
                }

                is PollFailed -> {
                    loadingState.value = true
                    return
                }

                PollPending -> {
                    // Pending outcomes back off linearly, waiting 1.5 s, then 3 s, then 4.5 s. A
                    // fourth pending outcome stops the loop, so pollOnce runs at most four times
                    // over about 9 s of waiting.
                    attempt++
                    if (attempt >= 4) {
                        loadingState.value = true
                        return
                    }
                    delay(1500L * attempt)
                    outcome = withContext(Bs.b) { pollOnce(catalog) }
                }
            }
        }
    }
}
