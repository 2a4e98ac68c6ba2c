/*
 * Fills a lazy grid for one catalog section: a full-width header, one cell per loaded title, and a
 * full-width loading cell while more titles remain. The list and the total are read from
 * CatalogState each time the grid content is built. The action handler is passed to every title
 * cell.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.norlemex.tv.catalog.TitleSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SectionListContent implements Function1 {
    public final CatalogState model;
    public final String title;
    public final String subtitle;
    public final boolean isTv;
    public final Palette colors;
    public final MediaTypeFilter actions;
    public final String footer;
    public final Function1 onAction;

    public SectionListContent(CatalogState catalogState, boolean z, Palette appColors, String str, String str2, String str3, MediaTypeFilter mediaTypeFilter, Function1 handler) {
        this.model = catalogState;
        this.isTv = z;
        this.colors = appColors;
        this.title = str;
        this.subtitle = str2;
        this.footer = str3;
        this.actions = mediaTypeFilter;
        this.onAction = handler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyGridScope sectionScope = (LazyGridScope) obj;

        Palette p0 = colors;
        MediaTypeFilter p1 = actions;
        boolean p2 = isTv;
        String p3 = title;
        String p4 = subtitle;
        String p5 = footer;
        // The header spans the whole line: title, subtitle and the movie and series tabs.
        Function3 p = (scope, composer, changed) -> {
            BrowseScreens.SectionHeader(p2, p0, p3, p4, p5, p1, (Composer) composer, 0);
            return Unit.INSTANCE;
        };
        sectionScope.item(null, GridSpans.fullLine, null, (Function3) ComposableLambdaKt.composableLambdaInstance(359725356, true, p));


        CatalogState catalogState = model;
        List items = catalogState.items();
        int size = items.size();
        // Keys come from title ids, so a cell keeps its state when titles shift position. Lazy
        // layouts require unique keys, so two titles with the same id would clash.
        Function1 keyLambda = index -> ((TitleSummary) items.get((Integer) index)).getId();
        // All title cells share one content type, which lets the grid reuse any cell's composition
        // for another title.
        Function1 typeLambda = index -> "title";
        Function1 handler = onAction;
        // Builds the content for each index from the same list the keys use.
        ListItemContent p02 = new ListItemContent(items, catalogState, handler, 4);
        sectionScope.items(size, keyLambda, null, typeLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(699646206, true, p02));

        // Loading placeholder while more items remain to be fetched.
        if (!catalogState.items().isEmpty() && catalogState.items().size() < catalogState.total.getIntValue()) {
            Function3 loading = (scope, composer, changed) -> {
                BrowseScreens.LoadingCell((Composer) composer, 0);
                return Unit.INSTANCE;
            };
            sectionScope.item(null, GridSpans.fullLine, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1190478121, true, loading));
        }
        return Unit.INSTANCE;
    }
}
