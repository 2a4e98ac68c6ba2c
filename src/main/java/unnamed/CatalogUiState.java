/*
 * Holds the observable state of a catalog browsing screen. This covers the selected tab, search
 * text, sort and filter choices, facets, paging values, and loading and failure flags. It also
 * holds scroll states for a grid, a list and a set of per-key lists. Most values live in Compose
 * snapshot state with structural equality, so writing an equal value triggers no recomposition.
 * setTabState resets the search, filters, paging and the per-key scroll cache together, so code
 * that switches tabs should go through it rather than writing tabState directly.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import com.norlemex.tv.catalog.Facets;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CatalogUiState extends FocusMemory {
    public final MutableState tabState = SnapshotStateKt.mutableStateOf(TabSelection.HOME, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectedSort = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState searchText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectedCategory = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectedIndex = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selectedCount = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState ratingValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState loadingFlag = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState genres = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState tags = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableIntState pageSize = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableState sortOptions = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState filterList = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState facets = SnapshotStateKt.mutableStateOf(new Facets(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState detailState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableIntState pageIndex = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Starts at 2, the same value setTabState restores, so a newly selected tab begins the way the
     * screen did when first shown.
     */
    public final MutableIntState pageSizeState = SnapshotIntStateKt.mutableIntStateOf(2);
    public final MutableState visibleFlag = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState expandedFlag = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState pendingFlag = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    // The upper end of the year range (selectedCount holds the lower), the provider filter, the
    // home shelves, and whether the last page request failed.
    public final MutableState yearTo = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState providerId = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState shelves = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState failed = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public final LazyGridState sortState = new LazyGridState(0, 0);
    public final LazyListState filterState = new LazyListState(0, 0);
    /**
     * Maps a string key to the LazyListState that getOrCreateCacheEntry created for it. It is a
     * plain map, so adding or removing entries is not observed by Compose. It is emptied on every
     * tab change, so lists start at the top again.
     */
    public final LinkedHashMap cacheMap = new LinkedHashMap();
    /**
     * Only grows, by one for each incrementPageCounter call; nothing in this class resets it, not
     * even a tab change.
     */
    public final MutableIntState pageCounter = SnapshotIntStateKt.mutableIntStateOf(0);
    public final SnapshotStateMap pagingState = new SnapshotStateMap();
    public String query;
    /**
     * Holds the request name and id set by setRequest; it is null after a tab change until the
     * next setRequest call.
     */
    public Pair currentRequest;
    public String sortOrder;

    public final Integer getSelectedIndex() {
        return (Integer) this.selectedIndex.getValue();
    }

    public final List getFilterList() {
        return (List) this.filterList.getValue();
    }

    public final boolean isLoading() {
        // Unboxes the stored Boolean; the flag starts as false, so this returns false until
        // something sets it.
        return (Boolean) this.loadingFlag.getValue();
    }

    public final Double getRating() {
        return (Double) this.ratingValue.getValue();
    }

    public final String getSearchText() {
        return (String) this.searchText.getValue();
    }

    public final TabSelection getTabState() {
        return (TabSelection) this.tabState.getValue();
    }

    public final Integer getSelectedCount() {
        return (Integer) this.selectedCount.getValue();
    }

    public final void setTabState(TabSelection tab) {
        // Re-selecting the current tab does nothing, so filters and scroll positions survive a
        // repeat selection.
        if (tab != this.getTabState()) {
            this.tabState.setValue(tab);
            // Dropping the cached list states makes getOrCreateCacheEntry hand out fresh states at
            // index 0 for the new tab.
            this.cacheMap.clear();
            this.currentRequest = null;
            this.searchText.setValue("");
            this.setFilterList(CollectionsKt.emptyList());
            this.setPageIndex(0);
            // Written directly rather than through a setter; 2 matches the field's initial value.
            this.pageSizeState.setIntValue(2);
            this.setExpanded(false);
        }
    }

    public final void setRequest(String requestName, long requestId) {
        // The id is boxed into a Long inside the Pair, and a later call replaces the whole pair
        // rather than updating it.
        this.currentRequest = new Pair(requestName, requestId);
    }

    public final void incrementPageCounter() {
        // Reads, then writes, the snapshot int; for example 4 becomes 5.
        this.pageCounter.setIntValue(this.pageCounter.getIntValue() + 1);
    }

    public final LazyListState getOrCreateCacheEntry(String key) {
        // Creates one LazyListState per key on first request and returns that same instance
        // afterwards, so a list keeps its scroll position across recompositions. A key stored with
        // a null value is also given a new state.
        Object pagingState = this.cacheMap.get(key);
        if (pagingState == null) {
            pagingState = new LazyListState(0, 0);
            this.cacheMap.put(key, pagingState);
        }

        return (LazyListState) pagingState;
    }

    public final void setFilterList(List newFilterList) {
        filterList.setValue(newFilterList);
    }

    public final void setVisible(boolean visible) {
        visibleFlag.setValue(Boolean.valueOf(visible));
    }

    public final void setExpanded(boolean expanded) {
        expandedFlag.setValue(Boolean.valueOf(expanded));
    }

    public final void setPageIndex(int index) {
        pageIndex.setIntValue(index);
    }

}
