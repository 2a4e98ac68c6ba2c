/*
 * Callback taking a StreamItem and a Boolean that starts an asynchronous refresh. It first marks
 * the shared loading state true and clears the error. It then launches a NewMagnetsRefresher
 * coroutine in the held scope, passing the genres, catalog client, position, flag, item,
 * completion lambda and the items, loading and error states so the coroutine can report back
 * through them.
 */
package unnamed;

import java.util.List;

import com.norlemex.tv.catalog.CatalogClient;

public final class CatalogLoadAction implements Function2 {
    public final CoroutineScope scope;
    public final MutableState loading;
    public final MutableState error;
    public final List genres;
    public final CatalogClient catalog;
    public final long positionMs;
    public final ComposableLambda onDone;
    public final MutableState items;

    public CatalogLoadAction(CoroutineScope scope, MutableState loading, MutableState error, List genres, CatalogClient catalog, long positionMs, ComposableLambda onDone, MutableState items) {
        this.scope = scope;
        this.loading = loading;
        this.error = error;
        this.genres = genres;
        this.catalog = catalog;
        this.positionMs = positionMs;
        this.onDone = onDone;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast without checks, so anything other than a StreamItem and a Boolean
        // throws ClassCastException.
        StreamItem item = (StreamItem) obj;
        boolean z = ((Boolean) obj2).booleanValue();
        // Loading is set and the old error cleared before the launch, so observers see the reset
        // state before any result arrives.
        this.loading.setValue(Boolean.TRUE);
        this.error.setValue(null);
        AppHelpers.startCoroutine(this.scope, null, 0, new NewMagnetsRefresher(this.genres, this.catalog, this.positionMs, z, item, this.onDone, this.items, this.loading, this.error, null), 3);
        return Unit.INSTANCE;
    }
}
