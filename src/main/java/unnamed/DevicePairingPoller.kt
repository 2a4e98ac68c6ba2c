package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.DeviceCodePollCoroutine
import com.norlemex.tv.catalog.DeviceCodeResponse
import com.norlemex.tv.catalog.DevicePollResponse
import kotlinx.coroutines.delay

private suspend fun DevicePairingPoller(
    catalog: CatalogClient,
    onApproved: ValueChangeHandler,
    deviceCodeFlow: MutableState<DeviceCodeResponse?>,
    busyFlow: MutableState<Boolean>,
    messageFlow: MutableState<String>,
    attemptsFlow: MutableState<Int>,
) {
    deviceCodeFlow.value = null
    busyFlow.value = false
    messageFlow.value = localizedString(R.string.account_pair_requesting)
    val code = undispatchedWithContext(DefaultValues.palette, DeviceCodePollLambda(catalog, null)) as DeviceCodeResponse?
    if (code == null) {
        busyFlow.value = true
        messageFlow.value = localizedString(R.string.account_pair_retrying)
        // Waits 5 s before bumping attemptsFlow and returning.
        delay(5_000)
        attemptsFlow.value += 1
        return
    }
    deviceCodeFlow.value = code
    messageFlow.value = localizedString(R.string.account_pair_waiting)
    // Server interval is clamped to 1–30 s, then converted to ms: 0 becomes 1000, 60 becomes
    // 30000.
    val interval = code.interval.coerceIn(1, 30) * 1_000
    // Loops until approved, expired or device_limit; a null poll or any other status keeps
    // polling.
    while (true) {
        // The delay runs before every poll, including the first.
        delay(interval.toLong())
        val poll = undispatchedWithContext(
            DefaultValues.palette,
            DeviceCodePollCoroutine(null, catalog, code.deviceCode),
        ) as DevicePollResponse?
        if (poll != null) {
            // An approved status without both accessToken and accountId is treated as still
            // pending.
            if (poll.status == "approved" && poll.accessToken != null && poll.accountId != null) {
                messageFlow.value = localizedString(R.string.account_pair_connected)
                onApproved(poll)
                return
            }
            if (poll.status == "expired") {
                // An expired code only bumps attemptsFlow.
                attemptsFlow.value += 1
                return
            }
            if (poll.status == "device_limit") {
                busyFlow.value = true
                // The server's message is preferred over the local device-limit text.
                messageFlow.value = poll.message ?: localizedString(R.string.account_pair_device_limit)
                return
            }
        }
    }
}

// The string resolver is looked up reflectively once and then cached.
@Suppress("UNCHECKED_CAST")
private fun localizedString(id: Int): String {
    var resolver = LocalizedStrings.resolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings")
            .getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        LocalizedStrings.resolver = resolver
    }
    return resolver(id, arrayOf<Any?>())
}
