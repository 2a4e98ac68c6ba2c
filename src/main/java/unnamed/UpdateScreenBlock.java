/*
 * Keeps the client, flag, content and changed flags of one showUpdateScreen call, and invoke hands
 * them back to showUpdateScreen with the composer it receives, so the wrapper and its content
 * redraw as last called.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.norlemex.tv.catalog.CatalogClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes UpdateUiKt's screen wrapper with the arguments of its last call. */
public final class UpdateScreenBlock implements Function2<Composer, Integer, Unit> {
    private final CatalogClient catalog;
    private final boolean updateAvailable;
    private final Function2<Composer, Integer, Unit> content;
    private final int changed;

    public UpdateScreenBlock(CatalogClient catalog, boolean updateAvailable, Function2<Composer, Integer, Unit> content, int changed, int kind) {
        this.catalog = catalog;
        this.updateAvailable = updateAvailable;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The saved flags get their lowest bit set and pass through updateChangedFlags before the
        // call, as in the other restart blocks.
        UpdateUiKt.showUpdateScreen(catalog, updateAvailable, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
