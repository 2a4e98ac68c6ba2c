package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A clickable modifier, as AccountSettingsContent's back arrow takes it (the other slots are defaults). */
object LocalColorScheme {
    @JvmStatic
    fun provide(modifier: Modifier, onClick: () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)

    /** The app's colours (AppColors) as RemoteUiComponents reads them. */
    @JvmField
    val currentColors = AppColorsKt.LocalColorScheme

    /** A clickable that reports its focus (RemoteUiComponents' buttons and rows); so a TV's d-pad reaches it too. */
    @JvmStatic
    fun focusClickable(modifier: Modifier, onClick: Callback, a: Any?, b: Any?, c: Any?, onFocus: ValueChangeHandler?, defaults: Int): Modifier =
        AppColorsKt.clickable(modifier, onClick, a, b, c, onFocus, defaults)

    /** The remote screen's background over [modifier]. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun screenModifier(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier =
        androidx.compose.foundation.a.b(composer.consume(currentColors).surface, modifier)
}
