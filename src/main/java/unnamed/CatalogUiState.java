package unnamed;

import com.norlemex.tv.catalog.Facets;

import java.util.LinkedHashMap;
import java.util.List;

public final class CatalogUiState {
    public final BooleanState tabState = StateFactory.createState(Scope2.HOME, StatePolicy.DEFAULT);
    public final BooleanState selectedSort = StateFactory.createState(EmptyList.INSTANCE, StatePolicy.DEFAULT);
    public final BooleanState searchText = StateFactory.createState("", StatePolicy.DEFAULT);
    public final BooleanState selectedCategory = StateFactory.createState(false, StatePolicy.DEFAULT);
    public final BooleanState selectedIndex = StateFactory.createState(null, StatePolicy.DEFAULT);
    public final BooleanState selectedCount = StateFactory.createState(null, StatePolicy.DEFAULT);
    public final BooleanState ratingValue = StateFactory.createState(null, StatePolicy.DEFAULT);
    public final BooleanState loadingFlag = StateFactory.createState(false, StatePolicy.DEFAULT);
    public final BooleanState genres = StateFactory.createState(EmptyList.INSTANCE, StatePolicy.DEFAULT);
    public final BooleanState tags = StateFactory.createState(EmptyList.INSTANCE, StatePolicy.DEFAULT);
    public final CounterState pageSize = ChannelKt.createCounter(0);
    public final BooleanState sortOptions = StateFactory.createState(EmptyList.INSTANCE, StatePolicy.DEFAULT);
    public final BooleanState filterList = StateFactory.createState(EmptyList.INSTANCE, StatePolicy.DEFAULT);
    public final BooleanState facets = StateFactory.createState(new Facets(), StatePolicy.DEFAULT);
    public final BooleanState detailState = StateFactory.createState(null, StatePolicy.DEFAULT);
    public final CounterState pageIndex = ChannelKt.createCounter(0);
    public final CounterState pageSizeState = ChannelKt.createCounter(2);
    public final BooleanState visibleFlag = StateFactory.createState(true, StatePolicy.DEFAULT);
    public final BooleanState expandedFlag = StateFactory.createState(false, StatePolicy.DEFAULT);
    public final BooleanState pendingFlag = StateFactory.createState(false, StatePolicy.DEFAULT);
    public final Flow2 sortState = new Flow2(0, 0);
    public final PagingState filterState = new PagingState(0, 0);
    public final LinkedHashMap cacheMap = new LinkedHashMap();
    public final CounterState pageCounter = ChannelKt.createCounter(0);
    public final EpisodeSource pagingState = new EpisodeSource();
    public String query;
    public Pair currentRequest;
    public String sortOrder;

    public final Integer getSelectedIndex() {
        return (Integer) this.selectedIndex.getValue();
    }

    public final List getFilterList() {
        return (List) this.filterList.getValue();
    }

    public final boolean isLoading() {
        return (Boolean) this.loadingFlag.getValue();
    }

    public final Double getRating() {
        return (Double) this.ratingValue.getValue();
    }

    public final String getSearchText() {
        return (String) this.searchText.getValue();
    }

    public final Scope2 getTabState() {
        return (Scope2) this.tabState.getValue();
    }

    public final Integer getSelectedCount() {
        return (Integer) this.selectedCount.getValue();
    }

    public final void setTabState(Scope2 tab) {
        if (tab != this.getTabState()) {
            this.tabState.setValue(tab);
            this.cacheMap.clear();
            this.currentRequest = null;
            this.searchText.setValue("");
            this.setFilterList(EmptyList.INSTANCE);
            this.setPageIndex(0);
            this.pageSizeState.set(2);
            this.setExpanded(false);
        }
    }

    public final void setRequest(String requestName, long requestId) {
        this.currentRequest = new Pair(requestName, requestId);
    }

    public final void incrementPageCounter() {
        this.pageCounter.set(this.pageCounter.get() + 1);
    }

    public final PagingState getOrCreateCacheEntry(String key) {
        Object pagingState = this.cacheMap.get(key);
        if (pagingState == null) {
            pagingState = new PagingState(0, 0);
            this.cacheMap.put(key, pagingState);
        }

        return (PagingState) pagingState;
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
        pageIndex.set(index);
    }

}
