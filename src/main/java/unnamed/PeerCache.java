/*
 * Keeps a JSON file that maps lowercased keys to entries holding an "at" timestamp and a "peers"
 * array. addPeers reads the whole store under a lock and replaces one entry. It then prunes
 * expired and surplus entries and rewrites the file through a temp file and rename. readStore
 * returns an empty object when the file is missing or cannot be read or parsed, so unreadable
 * content is overwritten on the next write.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Result.Failure;
import kotlin.collections.EmptyList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PeerCache {
    /**
     * Serializes the read, merge and write in addPeers, so concurrent calls on one instance do not
     * drop each other's peers.
     */
    public final Object lock;
    public final File file;

    public PeerCache(File file) {
        this.file = file;
        lock = new Object();
    }

    // Drops entries older than a day, then trims the store down to 300 entries.
    public static void pruneExpired(JSONObject object) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList expiredKeys = new ArrayList();
        for (Object key : SequenceOps.toList(SequenceOps.asSequence(object.keys()))) {
            JSONObject entry = object.optJSONObject((String) key);
            // An entry that is not a JSON object counts as stored at time 0, so it is removed as
            // expired.
            if (currentTimeMillis - (entry != null ? entry.optLong("at") : 0L) > 86400000) {
                expiredKeys.add(key);
            }
        }
        Iterator it = expiredKeys.iterator();
        while (it.hasNext()) {
            object.remove((String) it.next());
        }
        List remainingKeys = SequenceOps.toList(SequenceOps.asSequence(object.keys()));
        // Above 300 keys, the surplus is taken from the front of the order set by the comparator;
        // 305 keys drop the first 5 in that order.
        if (remainingKeys.size() > 300) {
            Iterator it2 = CollectionOps.take(CollectionOps.sortedWith(remainingKeys, new ArityLambda(3, object)), remainingKeys.size() - 300).iterator();
            while (it2.hasNext()) {
                object.remove((String) it2.next());
            }
        }
    }

    public final JSONObject readStore() {
        File file = this.file;
        Object failure;
        try {
            if (file.isFile()) {
                failure = new JSONObject(FileOps.readText(file));
            } else {
                failure = new JSONObject();
            }
        } catch (Throwable e) {
            failure = new Failure(e);
        }
        JSONObject jSONObject = new JSONObject();
        return (JSONObject) (failure instanceof Failure ? jSONObject : failure);
    }

    // Merges the new peers with the stored ones (at most 12 kept) and writes the store through a temp file.
    public final void addPeers(String str, ArrayList arrayList) throws JSONException {
        // An empty list returns before taking the lock or touching the file.
        if (arrayList.isEmpty()) {
            return;
        }
        synchronized (this.lock) {
            JSONObject store = readStore();
            // Lowercasing with Locale.ROOT makes "Foo" and "foo" share one entry whatever the
            // device locale.
            String lowerCase = str.toLowerCase(Locale.ROOT);
            JSONObject entry = store.optJSONObject(lowerCase);
            List storedPeers = null;
            JSONArray peersArray = entry != null ? entry.optJSONArray("peers") : null;
            if (peersArray != null) {
                IntRange indices = RangeOps.until(0, peersArray.length());
                storedPeers = new ArrayList(CollectionSizes.sizeOrDefault(indices, 10));
                IntRangeIterator it = indices.iterator();
                while (it.hasMore) {
                    storedPeers.add(peersArray.getString(it.nextInt()));
                }
            }
            // A missing entry or peers array counts as no stored peers.
            if (storedPeers == null) {
                storedPeers = EmptyList.INSTANCE;
            }
            // The new peers are placed before the stored ones in the merged list.
            List mergedPeers = CollectionOps.take(CollectionOps.distinct(CollectionOps.plus(arrayList, storedPeers)), 12);
            JSONObject jSONObject = new JSONObject();
            // The entry's "at" is reset on each add, which restarts its age as checked by
            // pruneExpired.
            jSONObject.put("at", System.currentTimeMillis());
            jSONObject.put("peers", new JSONArray(mergedPeers));
            store.put(lowerCase, jSONObject);
            pruneExpired(store);
            try {
                File file = this.file;
                File file2 = new File(file.getParentFile(), file.getName() + ".tmp");
                FileOps.writeText(file2, store.toString());
                // If the rename fails, the old file is deleted and the rename retried; any
                // exception while writing or renaming is ignored.
                if (!file2.renameTo(file)) {
                    file.delete();
                    file2.renameTo(file);
                }
            } catch (Throwable unused) {
            }
        }
    }
}
