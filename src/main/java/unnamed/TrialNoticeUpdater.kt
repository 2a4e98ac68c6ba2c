package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.SubscriptionInfo

/**
 * Shows a guest reminder with the minutes left when the trial has at most ten
 * minutes remaining and no other notice is being shown.
 */
class TrialNoticeUpdater(
    private val subscriptionRepo: Catalog,
    private val statusProvider: AnalyticsTracker,
    private val resources: StorytellerSettings,
    private val isNotice: Boolean,
    private val noticeState: OV<PresenceNotice?>,
) {
    suspend fun update() {
        val sub = subscriptionRepo.execute(SubscriptionFetch(subscriptionRepo, null)) as SubscriptionInfo?
        val left = sub?.trialLeftMs ?: return
        // Only a trial with 1 ms to 600,000 ms (10 minutes) left qualifies.
        if (left <= 0L || left > 600_000L) return
        // An existing notice is never replaced.
        if (noticeState.value != null) return
        if (AnalyticsTracker.isGuest()) {
            resources.markGuestEmailOffered()
            val title = ComposeUiUtils.getLocalizedString(R.string.main_guest_enjoying_title)
            // This rounds up, so 61,000 ms shows 2 minutes and 1 ms shows 1.
            val minutesLeft = (left + 59_999L) / 60_000L
            // isNotice picks the TV wording over the mobile one.
            val message = if (isNotice) {
                ComposeUiUtils.getJvmString(arrayOf<Any?>(minutesLeft), R.string.main_guest_trial_left_tv)
            } else {
                ComposeUiUtils.getJvmString(arrayOf<Any?>(minutesLeft), R.string.main_guest_trial_left_mobile)
            }
            noticeState.value = PresenceNotice(title, message, null, NoticeAction.SAVE_PROGRESS, 4)
        }
    }
}
