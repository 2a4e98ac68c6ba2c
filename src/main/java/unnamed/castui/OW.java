package unnamed.castui;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** A row child's Modifier.weight(1f) (RowScopeInstance). */
public final class OW {
    private OW() {
    }

    public static Modifier v(Modifier modifier) {
        return RowScopeInstance.INSTANCE.weight(modifier, 1.0F, true);
    }
}
