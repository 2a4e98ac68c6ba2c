/*
 * Turns Jetpack Compose's library composables and layout helpers into plain static methods, so
 * code that holds a Composer and its flags can call them directly. Each method passes its
 * arguments, the composer and any changed or default bitmasks to one library function and returns
 * what that function returns. The class keeps no state. Each call must happen during composition,
 * with the composer that is composing at that moment, because the library function records into
 * it.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose's own composables that the player's controls' and the provider page's names (Effects,
 * Rows, Columns, Boxes, ResourceLookup, UiShortcuts, Grids in PlayerControlsParts) stand for, called as compiled Compose calls them, with the
 * composer and the changed flags handed on.
 */
public final class PlayerControlsCalls {
    /**
     * The class only holds static forwarders, so nothing creates an instance of it.
     */
    private PlayerControlsCalls() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        // A changed mask of 0 tells Compose nothing is known about the arguments, so it compares
        // them itself. The block is cancelled and relaunched when key stops being equal to the one
        // before.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** A row that wraps its children onto more lines (FlowRow's), lines [spacing] apart. */
    public static MeasurePolicy flowRowPolicy(Arrangement.Horizontal arrangement, Arrangement.Vertical spacing, Composer composer) {
        // Integer.MAX_VALUE as the most items per line leaves the line breaks to the available
        // width alone.
        return FlowLayoutKt.rowMeasurementHelper(arrangement, spacing, Integer.MAX_VALUE, composer, 0);
    }

    /** Modifier.weight in a row (RowScope's). */
    public static Modifier weight(Modifier modifier, float weight, boolean fill) {
        // RowScopeInstance is the scope object of a Row's content, so the weight share is measured
        // by the row policy of the parent.
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        // Two-key form: the effect restarts when either key changes.
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed, int defaults) {
        // The defaults mask tells BackHandler which parameters it should fill with their default
        // values. Passing the caller's masks through keeps that choice.
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void lazyGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues padding, boolean reverse,
            Arrangement.Vertical vertical, Arrangement.Horizontal horizontal, FlingBehavior fling, boolean userScroll,
            Function1 content, Composer composer, int changed, int defaults) {
        // The arguments go through in LazyVerticalGrid's own order; content is the builder that
        // declares the grid's items.
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, padding, reverse, vertical, horizontal, fling, userScroll, content,
                composer, changed, defaults);
    }

    public static void loadingCell(Composer composer) {
        // The loading cell takes nothing but the composer, so its changed mask is 0.
        BrowseScreens.LoadingCell(composer, 0);
    }

    public static String stringResource(int id, Composer composer) {
        // The text comes from the composition's current resources, so it follows a change of
        // locale on the next recomposition.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
