package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubscriptionInfo

/**
 * Shows a guest reminder with the minutes left when the trial has at most ten
 * minutes remaining and no other notice is being shown.
 */
class TrialNoticeUpdater(
    private val subscriptionRepo: CatalogClient,
    private val statusProvider: DeviceInfo,
    private val resources: StorytellerSettings,
    private val isNotice: Boolean,
    private val noticeState: MutableState<PresenceNotice?>,
) {
    suspend fun update() {
        val sub = subscriptionRepo.fetchOrNull(SubscriptionFetch(subscriptionRepo)) as SubscriptionInfo?
        val left = sub?.trialLeftMs ?: return
        // Only a trial with 1 ms to 600,000 ms (10 minutes) left qualifies.
        if (left <= 0L || left > 600_000L) return
        // An existing notice is never replaced.
        if (noticeState.value != null) return
        // A guest is a device with no account signed in.
        if (!statusProvider.isSignedIn) {
            resources.markGuestEmailOffered()
            val title = jvmString(R.string.main_guest_enjoying_title)
            // This rounds up, so 61,000 ms shows 2 minutes and 1 ms shows 1.
            val minutesLeft = (left + 59_999L) / 60_000L
            // isNotice picks the TV wording over the mobile one.
            val message = if (isNotice) {
                jvmString(R.string.main_guest_trial_left_tv, minutesLeft)
            } else {
                jvmString(R.string.main_guest_trial_left_mobile, minutesLeft)
            }
            noticeState.value = PresenceNotice(title, message, null, GuestCta.SAVE_PROGRESS, 4)
        }
    }
}

// The string resolver is looked up reflectively once and then cached.
@Suppress("UNCHECKED_CAST")
private fun jvmString(id: Int, vararg args: Any?): String {
    var resolver = stringResolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        stringResolver = resolver
    }
    return resolver(id, args)
}
