/*
 * Walks the shelves in order with one set of seen title ids shared across all of them, so a title
 * shows only on the first shelf that keeps it. Each shelf is filtered against the set, trimmed,
 * its kept ids are added to the set, and it is copied with the trimmed list or dropped. An empty
 * input gives an empty result.
 */
package unnamed;

import com.norlemex.tv.catalog.Shelf;
import com.norlemex.tv.catalog.TitleSummary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShelfDeduper {
    public static final ShelfDeduper INSTANCE = new ShelfDeduper();

    /**
     * Drops titles already shown on earlier shelves, keeps at most 20 titles per shelf
     * and leaves out shelves with fewer than 4 titles left.
     */
    public static ArrayList<Shelf> dedupeShelves(List<Shelf> shelves) {
        HashSet seen = new HashSet<>();
        ArrayList<Shelf> result = new ArrayList<>();

        for (Shelf shelf : shelves) {
            Iterable titles = shelf.getItems();
            ArrayList unseen = new ArrayList<>();

            for (Object title : titles) {
                if (!seen.contains(((TitleSummary) title).getId())) {
                    unseen.add(title);
                }
            }

            // Titles past the 20th are not added to the seen set, so they can still appear on a
            // later shelf.
            List capped = CollectionsKt.take(unseen, 20);
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(capped, 10));
            Iterator iterator = capped.iterator();
            while (iterator.hasNext()) {
                ids.add(((TitleSummary) iterator.next()).getId());
            }
            // Ids are recorded before the size check, so titles of a shelf dropped for having 3 or
            // fewer unseen items still count as seen and are filtered out of later shelves.
            CollectionsKt.addAll(seen, ids);

            Shelf kept = null;
            if (capped.size() < 4) {
                capped = null;
            }
            if (capped != null) {
                kept = Shelf.copy(shelf, capped);
            }

            if (kept != null) {
                result.add(kept);
            }
        }

        return result;
    }
}
