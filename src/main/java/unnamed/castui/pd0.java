package unnamed.castui;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** A row's content scope (RowScopeInstance): a(modifier, fill) is Modifier.weight(1f, fill). */
public final class pd0 {
    public static final pd0 a = new pd0();

    private pd0() {
    }

    public Modifier a(Modifier modifier, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(modifier, 1.0F, fill);
    }
}
