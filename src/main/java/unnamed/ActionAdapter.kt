package unnamed

import androidx.compose.foundation.text.KeyboardActionScope

/** A keyboard action (done, go, search or send: kinds 5 to 8) that runs the field's [onDone]. */
class ActionAdapter(private val kind: Int, private val onDone: Callback) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDone.invoke()
    }
}
