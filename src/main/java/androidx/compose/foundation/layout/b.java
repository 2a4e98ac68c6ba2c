package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * A box's content scope (BoxScopeInstance) under the shrunk name (androidx.compose.foundation.layout.b.a)
 * that the decompiled screens use: a(alignment) is Modifier.align(alignment).
 */
public final class b {
    public static final b a = new b();

    private b() {
    }

    public Modifier a(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
