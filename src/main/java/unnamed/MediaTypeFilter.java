/*
 * Holds the selected media tab as observable Compose state, starting at "movie". Each of the keys
 * "movie" and "tv" maps to its own CatalogState.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MediaTypeFilter {
    public final MutableState tabState;
    public final Map tabs;
    
    public MediaTypeFilter() {
        this.tabState = SnapshotStateKt.mutableStateOf("movie", SnapshotStateKt.structuralEqualityPolicy());
        final CatalogState catalogState = new CatalogState();
        final Pair movieTab = new Pair("movie", catalogState);
        final CatalogState catalogState2 = new CatalogState();
        // The two tabs get separate CatalogState instances, so state in one tab does not leak into
        // the other.
        this.tabs = MapsKt.mapOf(movieTab, new Pair("tv", catalogState2));
    }
}
