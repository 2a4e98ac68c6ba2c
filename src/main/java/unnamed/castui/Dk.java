/*
 * Gives Java callers Compose's node companion as a plain static Object.
 */
package unnamed.castui;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's companion. */
public final class Dk {
    public static final Object d = ComposeUiNode.Companion;

    private Dk() {
    }
}
