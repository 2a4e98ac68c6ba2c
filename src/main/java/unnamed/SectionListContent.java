package unnamed;

import java.util.List;

public final class SectionListContent implements ValueChangeHandler {
    public final CatalogState model;
    public final String title;
    public final String subtitle;
    public final boolean isTv;
    public final AppColors colors;
    public final MediaTypeFilter actions;
    public final String footer;
    public final ValueChangeHandler onAction;

    public SectionListContent(CatalogState catalogState, boolean z, AppColors appColors, String str, String str2, String str3, MediaTypeFilter mediaTypeFilter, ValueChangeHandler handler) {
        this.model = catalogState;
        this.isTv = z;
        this.colors = appColors;
        this.title = str;
        this.subtitle = str2;
        this.footer = str3;
        this.actions = mediaTypeFilter;
        this.onAction = handler;
    }

    @Override // unnamed.ValueChangeHandler
    public final Object invoke(Object obj) {
        SectionScope sectionScope = (SectionScope) obj;

        EncodingAlphabet cartItemKey = new EncodingAlphabet(5);
        AppColors p0 = colors;
        MediaTypeFilter p1 = actions;
        boolean p2 = isTv;
        String p3 = title;
        String p4 = subtitle;
        String p5 = footer;
        SectionHeader p;
        p = new SectionHeader(p2, p0, p3, p4,  p5, p1);
        ExtraInteropKt.add(sectionScope, cartItemKey, new ComposableLambda2(359725356, p, true));


        CatalogState catalogState = model;
        List items = catalogState.getItems();
        EncodingAlphabet cartItemKey2 = new EncodingAlphabet(6);
        int size = items.size();
        ItemLambda keyLambda = new ItemLambda(19, cartItemKey2, items);
        ItemLambda typeLambda = new ItemLambda(20, items);
        ValueChangeHandler handler = onAction;
        ListItemContent p02 = new ListItemContent(items, catalogState, handler, 4);
        sectionScope.items(size, keyLambda, typeLambda, new ComposableLambda2(699646206, p02, true));

        // Loading placeholder while more items remain to be fetched.
        if (!catalogState.getItems().isEmpty() && catalogState.getItems().size() < catalogState.summary.getCount()) {
            ExtraInteropKt.add(sectionScope, new EncodingAlphabet(7), Placeholders.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
