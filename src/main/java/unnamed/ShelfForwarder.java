/*
 * Wraps a downstream callback for one shelf. On each TitleSummary it first records the shelf slug
 * and the title id in the shared CatalogUiState, then passes the same summary on.
 */
package unnamed;

import com.norlemex.tv.catalog.Shelf;
import com.norlemex.tv.catalog.TitleSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShelfForwarder implements Function1 {
    public final CatalogUiState store;
    public final Shelf shelf;
    public final Function1 downstream;

    public ShelfForwarder(CatalogUiState store, Shelf shelf, Function1 downstream) {
        this.store = store;
        this.shelf = shelf;
        this.downstream = downstream;
    }

    @Override
    public final Object invoke(Object obj) {
        TitleSummary titleSummary = (TitleSummary) obj;
        String shelfId = this.shelf.getSlug();
        long id = titleSummary.getId();
        CatalogUiState uiState = this.store;
        // The store is updated before the downstream call, so the recorded request is already in
        // place when downstream runs.
        uiState.setRequest(shelfId, id);
        this.downstream.invoke(titleSummary);
        // Always returns Unit, whatever downstream returned.
        return Unit.INSTANCE;
    }
}
