package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

/** A clickable modifier, as AccountSettingsContent's back arrow takes it (the other slots are defaults). */
object LocalColorScheme {
    @JvmStatic
    fun provide(modifier: Modifier, onClick: () -> Unit, a: Any?, b: Any?, c: Any?, d: Any?, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)

    /** The app's colours, as AccountPickerKt reads them (AppColorsKt.LocalColorScheme). */
    @JvmField
    val localColors = AppColorsKt.LocalColorScheme

    /** The app's colours (AppColors) as RemoteUiComponents reads them. */
    @JvmField
    val currentColors = AppColorsKt.LocalColorScheme

    /** A clickable that reports its focus (AccountPickerKt's and RemoteUiComponents' buttons and rows); so a TV's d-pad reaches it too. */
    @JvmStatic
    fun focusClickable(modifier: Modifier, onClick: Callback, a: Any?, b: Any?, c: Any?, onFocus: ValueChangeHandler?, defaults: Int): Modifier =
        AppColorsKt.clickable(modifier, onClick, a, b, c, onFocus, defaults)

    /** A whole screen on the app's surface colour (AccountPickerKt's picker, the remote screen). */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun screenModifier(composer: Composer, modifier: Modifier): Modifier =
        modifier.background(Color((composer.consume(localColors) as AppColors).surface.toULong()))
}
