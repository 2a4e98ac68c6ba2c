package unnamed;

public final class MediaTypeFilter {
    public final BooleanState tabState;
    public final Object tabs;
    
    public MediaTypeFilter() {
        // The initial tab "movie" must match a key in tabs.
        this.tabState = StateFactory.create("movie", DefaultPolicy.INSTANCE);
        final CatalogState catalogState = new CatalogState();
        final Pair movieTab = new Pair("movie", catalogState);
        final CatalogState catalogState2 = new CatalogState();
        // Each tab gets its own CatalogState, so the two tabs never share catalog state.
        this.tabs = MapCapacity.mapOf(movieTab, new Pair("tv", catalogState2));
    }
}
