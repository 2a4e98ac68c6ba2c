/*
 * Sets the main result as the first selection, then keeps choosing a selection from the completed
 * changes in the scope's snapshot. It keeps the current id while that change is present, and
 * otherwise falls back to the first completed change. It clears the selection and returns once no
 * completed change remains.
 */
package unnamed

class SelectedItemUpdater(
    private val updater: SelectorHost
) {


    suspend fun run(scope: CoroutineScopeHolder) {
        val result = ResultSource.resolveMain(scope)
        updater.selection = SelectionKey(result.id)
        updater.event = DownloadEvent(result.position)
        while (true) {
            val values = (ComposerUtils.snapshot(scope).changes.filter { it. isCompleted }
               )
            val selected = values.firstOrNull {
                val selectedItem = updater.selection
                when (selectedItem) {
                    is SelectionKey -> {
                        it.id == selectedItem.id
                    }
                    else -> {
                        false
                    }
                }
            }
            // Example: with selection id 7 and completed ids 3 and 7, id 7 stays; if 7 is gone, 3
            // is selected and its position is sent.
            val target = selected ?: values.firstOrNull()
            if (target != null) {
                updater.selection = SelectionKey(target.id)
                updater.event = DownloadEvent(target.position)
            }
            // An empty list leaves target null, so the selection is cleared without being updated
            // first.
            if (values.isEmpty()) {
                updater.selection = null
                return
            }
        }
    }
}
