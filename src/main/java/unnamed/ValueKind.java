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

    private ValueKind() {
    }
}
