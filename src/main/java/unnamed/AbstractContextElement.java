/*
 * Holds a single static pass-through to ComposeLayoutHelper.materialize; it keeps no state and
 * returns the helper's result as is.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Composer.materialize(modifier) (ComposeLayoutHelper) under the name that RemoteUiComponents uses. */
public final class AbstractContextElement {
    /**
     * Private, so callers use the static method and never make an instance.
     */
    private AbstractContextElement() {
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposeLayoutHelper.materialize(composer, modifier);
    }
}
