package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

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
    fun focusClickable(modifier: Modifier, onClick: Callback, a: Any?, b: Any?, c: Any?, onFocus: ((Any?) -> Unit)?, defaults: Int): Modifier =
        AppColorsKt.clickable(modifier, onClick, a, b, c, onFocus, defaults)

    /** A whole screen on the app's surface colour (AccountPickerKt's picker, the remote screen). */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun screenModifier(composer: Composer, modifier: Modifier): Modifier =
        modifier.background(Color((composer.consume(localColors) as AppColors).surface.toULong()))

    /** The app's colours, as PlayerStatusKt reads them. */
    @JvmField
    val colors = AppColorsKt.LocalColorScheme

    /** The status panel's root: the whole screen on the app's background colour. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun rootModifier(composer: Composer, modifier: Modifier): Modifier =
        modifier.background(Color((composer.consume(localColors) as AppColors).background.toULong()))

    /** A clickable whose focus callback (a FocusStateUpdater) hears its focus changes (PlayerStatusKt's buttons). */
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: Callback, a: Any?, b: Any?, c: Any?, onFocus: Callback?, defaults: Int): Modifier {
        @Suppress("UNCHECKED_CAST")
        val focus = onFocus as? (androidx.compose.ui.focus.FocusState) -> Unit
        return (if (focus != null) modifier.onFocusChanged(focus) else modifier).clickable { onClick.invoke() }
    }
}
