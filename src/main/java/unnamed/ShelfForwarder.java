package unnamed;

import com.norlemex.tv.catalog.Shelf;
import com.norlemex.tv.catalog.TitleSummary;

public final class ShelfForwarder implements ValueChangeHandler {
    public final CatalogUiState store;
    public final Shelf shelf;
    public final ValueChangeHandler downstream;

    public ShelfForwarder(CatalogUiState store, Shelf shelf, ValueChangeHandler downstream) {
        this.store = store;
        this.shelf = shelf;
        this.downstream = downstream;
    }

    @Override
    public final Object invoke(Object obj) {
        TitleSummary titleSummary = (TitleSummary) obj;
        String shelfId = this.shelf.getId();
        long id = titleSummary.getId();
        CatalogUiState uiState = this.store;
        uiState.setRequest(shelfId, id);
        this.downstream.invoke(titleSummary);
        return Unit.INSTANCE;
    }
}
