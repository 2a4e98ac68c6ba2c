package unnamed

import com.norlemex.tv.catalog.TitleSummary

/**
 * A title card's click in a grid: the grid keeps the card's key in [memory], so that focus returns
 * to it when the grid comes back, then [onClick] opens the title.
 */
class SummaryClickAction(
    private val memory: FocusMemory,
    private val summary: TitleSummary,
    private val onClick: (Any?) -> Unit,
    private val kind: Int,
) : Callback {
    override fun call(): Any {
        memory.pendingKey = summary.id
        onClick(summary)
        return Unit
    }
}
