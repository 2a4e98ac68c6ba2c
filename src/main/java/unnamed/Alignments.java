package unnamed;

import androidx.compose.ui.Alignment;

/** Compose's alignments under the names that UpdateUiKt uses. */
public final class Alignments {
    private Alignments() {
    }

    public static final Alignment TopStart = Alignment.Companion.getTopStart();
    public static final Alignment TopCenter = Alignment.Companion.getTopCenter();
    public static final Alignment Center = Alignment.Companion.getCenter();
    /** A row's children centred vertically. */
    public static final Alignment.Vertical HorizontalBiasCenter = Alignment.Companion.getCenterVertically();
    /** A row's children at its top. */
    public static final Alignment.Vertical HorizontalBiasStart = Alignment.Companion.getTop();
    /** A column's children at its start. */
    public static final Alignment.Horizontal VerticalBiasTop = Alignment.Companion.getStart();

    // The same, under the names and types that PlayerStatusKt and SpinnerKt use.
    public static final CornerAlignment topStart = new CornerAlignment(TopStart);
    public static final Alignment centerStart = Alignment.Companion.getCenterStart();
    public static final Alignment center = Center;
    public static final HorizontalAlignment start = new HorizontalAlignment(VerticalBiasTop);
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(Alignment.Companion.getCenterHorizontally());
    public static final VerticalAlignment top = new VerticalAlignment(HorizontalBiasStart);
    public static final Alignment.Vertical centerVertically = HorizontalBiasCenter;

    // The same, under the names that the player's controls (PlayerControlsUi) use.
    public static final Alignment.Horizontal startHorizontal = VerticalBiasTop;
    public static final Alignment.Horizontal endHorizontal = Alignment.Companion.getEnd();
    public static final Alignment.Vertical centerVertical = HorizontalBiasCenter;
    public static final Alignment.Vertical topVertical = HorizontalBiasStart;
}
