package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** A text field's hint, shown while the field is empty, under the field itself. */
@Composable
fun LabelDecoration(value: String, hint: String, hintColor: Long, innerTextField: @Composable () -> Unit) {
    Box {
        if (value.isEmpty()) Text(hint, color = Color(hintColor.toULong()), fontSize = 16.sp)
        innerTextField()
    }
}
