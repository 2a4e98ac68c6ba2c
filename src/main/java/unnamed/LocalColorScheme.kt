package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A clickable modifier, as AccountSettingsContent's back arrow takes it (the other slots are defaults). */
object LocalColorScheme {
    @JvmStatic
    fun provide(modifier: Modifier, onClick: () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)
}
