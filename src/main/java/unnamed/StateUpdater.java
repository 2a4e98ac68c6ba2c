package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes one incoming value into one field of a CatalogUiState, chosen by mode, and returns Unit.
 * Several modes write the same field: 1 and 7 the selected index, 2 and 8 the count, 3 and 9 the
 * rating, 4 and 10 the page size, and 5 and 6 the search text; 11 and 12 write the year and
 * provider. Mode 0 and any unlisted mode set the tab state.
 */
public final class StateUpdater implements Function1 {
    public final int mode;
    public final CatalogUiState sink;

    /**
     * The arguments come as state then mode, the reverse of the field order.
     */
    public StateUpdater(CatalogUiState catalogUiState, int mode) {
        this.mode = mode;
        this.sink = catalogUiState;
    }

    @Override
    public final Object invoke(Object value) {
        // The caller must pass a value of the type the chosen mode casts to, or the call throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                this.sink.setTabState((TabSelection) value);
                return Unit.INSTANCE;
            case 1:
                this.sink.selectedIndex.setValue((Integer) value);
                return Unit.INSTANCE;
            case 2:
                this.sink.selectedCount.setValue((Integer) value);
                return Unit.INSTANCE;
            case 3:
                this.sink.ratingValue.setValue((Double) value);
                return Unit.INSTANCE;
            case 4:
                // Stores the enum's ordinal, so the third SortOrderValue constant stores 2, and
                // reordering the enum changes the stored numbers.
                this.sink.pageSize.setIntValue(((SortOrderValue) value).ordinal());
                return Unit.INSTANCE;
            case 5:
                this.sink.searchText.setValue((String) value);
                return Unit.INSTANCE;
            case 6:
                this.sink.searchText.setValue((String) value);
                return Unit.INSTANCE;
            case 7:
                this.sink.selectedIndex.setValue((Integer) value);
                return Unit.INSTANCE;
            case 8:
                this.sink.selectedCount.setValue((Integer) value);
                return Unit.INSTANCE;
            case 9:
                this.sink.ratingValue.setValue((Double) value);
                return Unit.INSTANCE;
            case 10:
                this.sink.pageSize.setIntValue(((SortOrderValue) value).ordinal());
                return Unit.INSTANCE;
            case 11:
                this.sink.yearTo.setValue((Integer) value);
                return Unit.INSTANCE;
            case 12:
                this.sink.providerId.setValue((Integer) value);
                return Unit.INSTANCE;
            default:
                // Any mode outside 0..12, including a negative one, ends here and sets the tab
                // state.
                this.sink.setTabState((TabSelection) value);
                return Unit.INSTANCE;
        }
    }
}
