package unnamed;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value that a slot holds before anything is remembered in it. */
public final class EmptyMarkerObject {
    private EmptyMarkerObject() {
    }

    public static final Object EMPTY = Composer.Companion.getEmpty();
}
