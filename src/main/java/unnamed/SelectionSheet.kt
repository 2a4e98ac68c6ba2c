package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * The remote's track sheet (ResourceUi.selectionSheet), which no file holds: its title and one row
 * per item (TitledLabel, the screen's own row) in a dialog; a pick runs the item's action, and
 * dismissing the dialog runs [onDismiss].
 */
@Composable
fun SelectionSheet(title: String, items: ItemListBuilder, onDismiss: Callback) {
    Dialog(onDismissRequest = { onDismiss.invoke() }) {
        Column(Modifier.padding(16.dp)) {
            Text(title)
            for (item in items) key(item) {
                val sheetItem = item as SheetItem
                RemoteUiComponents.TitledLabel(sheetItem.label, "", sheetItem.onClick, Composer.wrap(currentComposer), 0)
            }
        }
    }
}
