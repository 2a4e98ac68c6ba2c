package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** A string resource in composition, and the remote screen's track sheet, under the names that RemoteUiComponents uses. */
public final class ResourceUi {
    private ResourceUi() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static void selectionSheet(String title, ItemListBuilder items, Callback onDismiss, Composer composer, int changed) {
        SelectionSheetKt.SelectionSheet(title, items, onDismiss, composer, changed);
    }
}
