/*
 * Static forwards that give Java callers one fixed signature for a string lookup and for several
 * list composables. Each method passes its arguments, the composer and the flags straight on to
 * its target and returns what the target returns, so no state is kept here.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.TitleSummary;
import kotlin.jvm.functions.Function0;

/**
 * Composables called with their composer and flags, as compiled code calls them: the plain
 * forms (BrowseComponents.SeasonChip, StringResources.format and the rest) that ListItemContent
 * calls hand on to the composables through here.
 */
public final class ListItemCalls {
    private ListItemCalls() {
    }

    /**
     * Formats the string resource with args; the changed flags that go to stringResource are
     * always 0.
     */
    public static String string(int resId, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(resId, args, composer, 0);
    }

    public static void seasonChip(String label, boolean selected, Modifier modifier, Function0 onClick, Composer composer, int changed, int defaults) {
        BrowseComponents.SeasonChip(label, selected, modifier, onClick, composer, changed, defaults);
    }

    public static void summaryRow(TitleSummary summary, boolean requestFocus, Function0 onClick, Composer composer, int changed, int defaults) {
        BrowseComponents.summaryRow(summary, requestFocus, onClick, composer, changed, defaults);
    }

    /**
     * Unlike seasonChip and summaryRow, this call takes no defaults mask, so CatalogProviderRow
     * gets only the changed flags.
     */
    public static void providerRow(Magnet source, boolean resumed, Function0 onClick, Composer composer, int changed) {
        CatalogRows.CatalogProviderRow(source, resumed, onClick, composer, changed);
    }

    public static void remoteImage(String url, String description, Modifier modifier, Composer composer, int changed) {
        CommonUi.remoteImage(url, description, modifier, composer, changed);
    }
}
