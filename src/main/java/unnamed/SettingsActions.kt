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

/** A row's click that hands on to its callback (kind 27: the subtitle account row's). */
class CallbackInvoker(private val kind: Int, private val callback: Function1<Any?, Any?>) : () -> Unit {
    override fun invoke() {
        callback(Unit)
    }
}
