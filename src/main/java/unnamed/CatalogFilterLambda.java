/*
 * Captures the arguments of one showFilterBar call, so Compose can invoke it again with a fresh
 * Composer when that call's scope recomposes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.norlemex.tv.catalog.Facets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CatalogFilterLambda implements Function2 {
    public final SortOrderValue sortOrder;
    public final boolean hasFilter;
    public final Integer fromValue;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Facets facets;
    public final Function1 onFourth;
    public final Double rating;
    public final int pageIndex;
    public final Integer toValue;
    public final int spanCount;

    public CatalogFilterLambda(Facets facets, Integer fromValue, Integer toValue, Double rating, SortOrderValue sortOrder, boolean hasFilter, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, int spanCount, int pageIndex) {
        this.facets = facets;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.rating = rating;
        this.sortOrder = sortOrder;
        this.hasFilter = hasFilter;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.spanCount = spanCount;
        this.pageIndex = pageIndex;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        Composer composer2 = (Composer)composer;
        // Sets the lowest bit of spanCount before passing it through updateChangedFlags as the
        // changed mask; for example, 6 becomes 7. In Compose's changed-flag scheme, that bit
        // forces the restarted call to run instead of skipping.
        int i = this.spanCount | 1;
        ((Integer)integer).intValue();
        int event = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 fi = this.onFourth;
        int ci = this.pageIndex;
        // pageIndex goes in the last position, and spanCount only feeds the changed mask. The four
        // Function1 callbacks pass through unchanged.
        BrowseScreens.showFilterBar(this.facets, this.fromValue, this.toValue, this.rating, this.sortOrder, this.hasFilter, onFirst, onSecond, onThird, fi, composer2, event, 0, ci);
        return Unit.INSTANCE;
    }
}
