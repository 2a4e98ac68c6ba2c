package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import com.norlemex.tv.R
import androidx.compose.runtime.Composer as RealComposer

/**
 * ScreenContent's fixed rows, which no file holds: kind 1 heads the discovery list (type the TV's
 * address, or pick it below), kind 2 shows while no TV was found.
 */
class WrapContent(private val colors: AppColors, private val kind: Int) : (LazyItemScope, RealComposer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: RealComposer, changed: Int) {
        val text = ResourceUi.stringResource(if (kind == 1) R.string.account_remote_type_address else R.string.account_remote_searching, composer)
        TextComposables.text(text, null, colors.secondaryTextColor, FloatStateFactory.sp(13), null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}
