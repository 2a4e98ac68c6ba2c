@file:JvmName("Avatar")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * A profile's avatar as AccountPickerKt draws it (Avatar.composable): the [index]th of the avatars
 * that a profile picks from (ProfileHelper), wrapped round, at [size] sp, in [color] when given.
 * The picker passes the last argument at its default; nothing shows what it is, so it is unused.
 */
@Composable
fun composable(index: Int, size: Float, modifier: Modifier? = null, color: Long = 0L, unused: Float = 0f) {
    val avatars = ProfileHelper.getAvatars()
    Text(
        avatars[Math.floorMod(index, avatars.size)],
        modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = size.sp,
    )
}
