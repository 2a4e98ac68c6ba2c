package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/** The app's colours as a composition local, and a clickable that reports its focus (UpdateUiKt's buttons). */
object AppColorsKt {
    @JvmField
    val LocalColorScheme = staticCompositionLocalOf { AppColors(AppColors.WHITE, AppColors.GREY) }

    @JvmStatic
    fun clickable(modifier: Modifier, onClick: Callback, a: Any?, b: Any?, c: Any?, onFocus: ((Any?) -> Unit)?, defaults: Int): Modifier =
        modifier.onFocusChanged { onFocus?.invoke(it.isFocused) }.clickable { onClick.invoke() }
}
