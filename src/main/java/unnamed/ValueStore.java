/*
 * Caches one StoreEntry per key in insertion order and hands out composable content built for each
 * entry. getOrCreateEntry replaces an entry whenever its slot or value differs from the requested
 * ones, and it builds an entry's ComposableLambda2 around a ComposeLambda2 of this store and that
 * entry. That lambda is reused on later matching calls. lookup reads an entry's value first and
 * only then asks dataSource for a RecordTable.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps entries by key and falls back to the data source when a key has no entry.
 */
public final class ValueStore {
    public final TaskExecutor executor;
    public final DataProvider dataSource;

    public final LinkedHashMap entries;

    public ValueStore(TaskExecutor executor, DataProvider dataSource) {
        this.executor = executor;

        this.dataSource = dataSource;

        this.entries = new LinkedHashMap();
    }

    public final bB getOrCreateEntry(Object block, int value, Object phantom) {
        StoreEntry entry = (StoreEntry) this.entries.get(block);

        // A different slot, or a value that Intrinsics.areEqual rejects, discards the old entry so content bound
        // to stale arguments is not returned.
        if (entry == null || entry.slot != value || !Intrinsics.areEqual(entry.value, phantom)) {
            StoreEntry newEntry = new StoreEntry(this, value, block, phantom);

            this.entries.put(block, newEntry);

            ComposableLambda2 composable = newEntry.content;

            // Content is built once per entry, so repeated calls with matching arguments return
            // the same object.
            if (composable == null) {
                ComposeLambda2 lambda = new ComposeLambda2(this, newEntry, 5);

                composable = new ComposableLambda2(1403994769, lambda, true);

                newEntry.content = composable;
            }

            return composable;
        }

        ComposableLambda2 composable = entry.content;

        if (composable == null) {
            ComposeLambda2 lambda = new ComposeLambda2(entry.store, entry, 5);

            composable = new ComposableLambda2(1403994769, lambda, true);

            entry.content = composable;
        }

        return composable;
    }

    public final Object lookup(Object key) {
        // A null key returns null without touching entries or the data source.
        if(key == null) {
            return null;
        }

        StoreEntry entry = (StoreEntry) this.entries.get(key);

        // An entry wins even when its value is null, and the data source is not consulted then.
        if (entry != null) {
            return entry.value;
        }

        // dataSource.get() runs again on every miss because its result is not kept here.
        RecordTable records = (RecordTable) this.dataSource.get();

        int index = records.indexOf(key);

        // indexOf returning -1 means the key is absent from the records as well, so the result is
        // null.
        if (index != -1) {
            return records.valueAt(index);
        }

        return null;
    }
}
