package unnamed

import android.content.Context

/**
 * The settings rows' click actions (AccountSettingsContent's). Kind 2, the UI mode row: the other
 * interface than the one shown, phone on a TV and TV on a phone, kept for the next start (MainActivity
 * reads it there).
 */
class SettingsAction(
    private val kind: Int,
    private val settings: StorytellerSettings,
    private val context: Context,
    private val isTv: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> settings.setUiOverride(if (isTv) "mobile" else "tv")
        }
    }
}
