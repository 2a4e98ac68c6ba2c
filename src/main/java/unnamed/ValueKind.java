package unnamed;

import androidx.compose.ui.Alignment;
import kotlin.Unit;

/** Kotlin's Unit under the name that CallbackTask2 returns it by. */
public final class ValueKind {
    public static final Unit INSTANCE = Unit.INSTANCE;

    // The alignments of AccountPickerKt's boxes (a box's content at its top start, or centred), its
    // columns (children centred across) and its row (children at its top), under the names it uses.
    public static final Alignment TopStart = Alignment.Companion.getTopStart();
    public static final Alignment HorizontalBiasCenter = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal VerticalBiasMiddle = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Vertical HorizontalBiasStart = Alignment.Companion.getTop();

    // The alignments that RemoteUiComponents' boxes, columns and rows take under these names.
    public static final androidx.compose.ui.Alignment BUTTON_CONTENT = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final androidx.compose.ui.Alignment CHIP_CONTENT = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final androidx.compose.ui.Alignment TRACK_CONTENT = androidx.compose.ui.Alignment.Companion.getCenterStart();
    public static final androidx.compose.ui.Alignment.Horizontal COLUMN_HORIZONTAL = androidx.compose.ui.Alignment.Companion.getStart();
    public static final androidx.compose.ui.Alignment.Vertical ROW_VERTICAL = androidx.compose.ui.Alignment.Companion.getCenterVertically();
    public static final androidx.compose.ui.Alignment.Vertical HEADER_VERTICAL = androidx.compose.ui.Alignment.Companion.getCenterVertically();

    private ValueKind() {
    }
}
