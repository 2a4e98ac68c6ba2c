/*
 * Runs one refresh pass. The known hashes come from the list given at construction, up to 20
 * magnets are fetched, and only unseen ones are appended to the resources state. It then clears
 * the loading flag and writes a summary. In fresh-only mode the summary is built from the label
 * function's result; otherwise it is one of three localized messages.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

/**
 * Re-fetches the newest magnets for a title and appends only the
 * brand-new ones (not already known, by hash) to the end of the list.
 */
class NewMagnetsRefresher {
    private val magnets: List<Magnet>
    private val repository: CatalogClient
    private val titleId: Long
    private val freshOnly: Boolean
    /**
     * Only its id is sent as the include filter, and a null filter sends null.
     */
    private val filter: StreamItem?
    private val label: Function3<Long?, Long?, List<Magnet>?, List<*>>
    private val loadingState: MutableState<Boolean>
    private val resources: MutableState<List<Magnet>>
    private val summaryText: MutableState<String?>

    constructor(
        magnets: List<Magnet>,
        repository: CatalogClient,
        titleId: Long,
        freshOnly: Boolean,
        include: StreamItem?,
        label: Function3<Long?, Long?, List<Magnet>?, List<*>>,
        resources: MutableState<List<Magnet>>,
        state: MutableState<Boolean>,
        summaryText: MutableState<String?>,
    ) {
        this.magnets = magnets
        this.repository = repository
        this.titleId = titleId
        this.freshOnly = freshOnly
        this.filter = include
        this.label = label
        this.loadingState = state
        this.resources = resources
        this.summaryText = summaryText
    }

    suspend operator fun invoke() {
        // Built from the constructor's snapshot, not from the current resources state, so items
        // added to the state since then are not counted as known.
        val known = magnets.map { it.hash }.toSet()
        // Prechecking is skipped when only fresh results are wanted.
        val freshItems = repository.fetchMagnets(
            titleId = titleId,
            precheck = !freshOnly,
            limit = 20,
            include = filter?.id,
            freshOnly = freshOnly,
        )
        // Example: known {a, b} and fetched [b, c, d] give a delta of [c, d], which is appended
        // after the existing items.
        val delta = freshItems.filter { it.hash !in known }
        resources.value += delta
        loadingState.value = false
        // Fresh-only mode uses the label function even when the delta is empty. Otherwise an empty
        // fetch and a fetch holding only known hashes produce different messages.
        summaryText.value = if (freshOnly) {
            summarize(label(null, null, delta))
        } else if (delta.isNotEmpty()) {
            localized(R.string.browse_detail_new_count, delta.size)
        } else if (freshItems.isEmpty()) {
            localized(R.string.browse_detail_indexers_silent)
        } else {
            localized(R.string.browse_detail_nothing_new_here)
        }
    }
}

// Looks up a translated string, loading the JVM string table once on first use.
@Suppress("UNCHECKED_CAST")
private fun localized(id: Int, vararg args: Any?): String {
    var strings = stringLookup
    if (strings == null) {
        strings = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            as (Int, Array<out Any?>) -> String
        stringLookup = strings
    }
    return strings(id, args)
}
