/*
 * Per-profile store of watch-progress entries, kept as one JSON array string in SharedPreferences.
 * Every read parses the whole array. saveEntry and mergeEntries both reload the list, drop entries
 * whose key is being replaced, put the new ones first, sort, keep at most MAX and rewrite the
 * whole array through writeEntries. A Compose int state, revision, goes up on each write and on
 * clear, so readers of getRevision see a change. The constructor copies entries once from a shared
 * legacy file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WatchProgressStore {
    private static final String KEY = "entries";
    private static final String KEY_MIGRATED = "migrated_to_profiles";
    /**
     * Cap on stored entries: after sorting, save and merge keep only the first 60.
     */
    public static final int MAX = 60;
    public static final long MIN_SAVE_MS = 1_000L;
    public static final long END_CREDITS_MS = 120_000L;

    public static final ProgressStoreCompanion Companion = new ProgressStoreCompanion();
    private final SharedPreferences prefs;
    private final MutableIntState revision;

    public WatchProgressStore(Context context, String profileId) {
        // Each profile gets its own file named from the prefix plus profileId; mode 0 is
        // MODE_PRIVATE.
        prefs = context.getSharedPreferences("storyteller.progress.".concat(profileId), 0);
        revision = SnapshotIntStateKt.mutableIntStateOf(0);
        // The profile-less legacy file holds both the old entries and the migration flag.
        SharedPreferences legacy = context.getSharedPreferences("storyteller.progress", 0);
        boolean migrated = legacy.getBoolean(KEY_MIGRATED, false);
        // Copies only when the flag is unset and this profile has no entries yet. The flag is then
        // set even if nothing was copied, so only the first profile opened this way inherits
        // legacy data. A profile that already has entries skips the copy and leaves the flag
        // unset.
        if (!migrated && !prefs.contains(KEY)) {
            String legacyEntries = legacy.getString(KEY, null);
            if (legacyEntries != null) {
                prefs.edit().putString(KEY, legacyEntries).apply();
            }
            legacy.edit().putBoolean(KEY_MIGRATED, true).apply();
        }
    }

    public final List<WatchProgress> getSortedEntries() {
        List entries = loadEntries();
        // Sorts by EntryComparator(18); the stored order is otherwise whatever the last write
        // left.
        return CollectionsKt.sortedWith(entries, new EntryComparator(18));
    }

    public final ArrayList<WatchProgress> getCompletedEntries() {
        Iterable all = loadEntries();
        ArrayList completed = new ArrayList();
        for (Object entry : all) {
            WatchProgress progress = (WatchProgress) entry;
            // Keeps entries whose blind flag, stored as "b", is true.
            if (progress.isBlind()) {
                completed.add(entry);
            }
        }
        return completed;
    }

    public final void clear() {
        // Removes the whole list and bumps revision as a write does. The legacy flag is untouched,
        // so migration does not run again for this profile.
        prefs.edit().remove(KEY).apply();
        int rev = getRevision();
        revision.setIntValue(rev + 1);
    }

    public final WatchProgress findEntry(long show, Integer season, Integer episode) {
        for (Object entry : loadEntries()) {
            WatchProgress progress = (WatchProgress) entry;
            // Season and episode compare with null-aware equality, so an entry with a null season
            // matches only a null season argument.
            if (progress.getTitleId() == show && Intrinsics.areEqual(progress.getSeason(), season) && Intrinsics.areEqual(progress.getEpisode(), episode)) {
                return progress;
            }
        }
        return null;
    }

    public final ArrayList getEntriesForShow(long show) {
        // Built from the sorted list, so the result keeps that order; findActiveEntry depends on
        // this.
        Iterable all = getSortedEntries();
        ArrayList filtered = new ArrayList();
        for (Object entry : all) {
            WatchProgress progress = (WatchProgress) entry;
            if (progress.getTitleId() == show) {
                filtered.add(entry);
            }
        }
        return filtered;
    }

    public final int getRevision() {
        return revision.getIntValue();
    }

    public final WatchProgress addEntry(long show, Integer season, Integer episode, long position, String meta) {
        // The given position fills both the position and duration slots, and the current
        // wall-clock time is stamped as the update time.
        WatchProgress progress = new WatchProgress(show, season, episode, position, position, meta, System.currentTimeMillis(), true, false, 256);
        saveEntry(progress);
        return progress;
    }

    public final void saveEntry(WatchProgress entry) {
        Iterable all = loadEntries();
        ArrayList filtered = new ArrayList();
        for (Object e : all) {
            WatchProgress p = (WatchProgress) e;
            if (!p.toKey().equals(entry.toKey())) {
                filtered.add(e);
            }
        }
        // The new entry is placed ahead of the others, and Kotlin's sortedWith is stable. So on a
        // comparator tie it stays in front, for example when deciding which of 61 entries falls
        // past MAX.
        List combined = CollectionsKt.plus(Collections.singletonList(entry), filtered);
        List sorted = CollectionsKt.sortedWith(combined, new EntryComparator(19));
        List trimmed = CollectionsKt.take(sorted, MAX);
        writeEntries(trimmed);
    }

    /**
     * Returns an empty list both when nothing is stored and when any single object fails to parse.
     * One malformed entry therefore hides the whole list.
     */
    public final List loadEntries() {
        List fallback = EmptyList.INSTANCE;
        String raw = prefs.getString(KEY, null);
        if (raw == null) {
            return fallback;
        }
        Object result; // Failure if exception occurs

        try {
            JSONArray array = new JSONArray(raw);
            // Iterates positions 0 until length, which covers every array element once.
            Iterable indices = RangesKt.until(0, array.length());
            ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                IntIterator intIterator = (IntIterator) iterator;
                JSONObject json = array.getJSONObject(intIterator.nextInt());
                long titleId = json.getLong("t");
                // A missing or negative s or e becomes null, matching writeEntries, which omits
                // these keys when null.
                int seasonRaw = json.optInt("s", -1);
                Integer season = seasonRaw >= 0 ? seasonRaw : null;
                int episodeRaw = json.optInt("e", -1);
                Integer episode = episodeRaw >= 0 ? episodeRaw : null;
                // t and p are required; a missing one throws, and the catch turns that into the
                // empty fallback.
                long position = json.getLong("p");
                long duration = json.optLong("d", 0L);
                String meta = json.optString("l", "");
                long savedAt = json.optLong("u", 0L);
                boolean completed = json.optBoolean("f", false);
                boolean blind = json.optBoolean("b", false);
                entries.add(new WatchProgress(titleId, season, episode, position, duration, meta, savedAt, completed, blind));
            }
            result = entries;
        } catch (Throwable error) {
            result = new Failure(error);
        }

        // The Failure wrapper only signals that parsing threw; its error is discarded.
        return result instanceof Failure ? fallback : (List) result;
    }

    public final WatchProgress findActiveEntry(long show) {
        // Returns the first resumable entry in sorted order, or null if none is resumable.
        for (Object entry : getEntriesForShow(show)) {
            WatchProgress p = (WatchProgress) entry;
            if (p.isResumable()) {
                return p;
            }
        }
        return null;
    }

    public final void mergeEntries(List entries) {
        // Empty input leaves both stored data and revision unchanged.
        if (entries.isEmpty()) return;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        // Sizes the map for the incoming count, with a minimum capacity of 16.
        LinkedHashMap incoming = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object entry : entries) {
            WatchProgress p = (WatchProgress) entry;
            // For duplicate keys within entries, the later value wins but keeps the first one's
            // position in the map.
            incoming.put(p.toKey(), entry);
        }
        Iterable all = loadEntries();
        ArrayList filtered = new ArrayList();
        for (Object e : all) {
            WatchProgress p = (WatchProgress) e;
            if (!incoming.containsKey(p.toKey())) {
                filtered.add(e);
            }
        }
        // Incoming entries come before the kept old ones, so the stable sort lets them win ties
        // for the MAX places.
        List combined = CollectionsKt.plus(incoming.values(), filtered);
        List sorted = CollectionsKt.sortedWith(combined, new EntryComparator(20));
        List trimmed = CollectionsKt.take(sorted, MAX);
        writeEntries(trimmed);
    }

    public final void writeEntries(List entries) {
        try {
            // Revision is bumped before serializing, so it changes even if a put below throws.
            int rev = getRevision();
            revision.setIntValue(rev + 1);

            JSONArray array = new JSONArray();
            for (Object entry : entries) {
                WatchProgress p = (WatchProgress) entry;

                JSONObject json = new JSONObject();
                json.put("t", p.getTitleId());
                Number season = p.getSeason();
                // Null season and episode are omitted rather than written as sentinels.
                if (season != null) json.put("s", season.intValue());
                Number episode = p.getEpisode();
                if (episode != null) json.put("e", episode.intValue());
                json.put("p", p.getPositionMs());
                json.put("d", p.getDurationMs());
                json.put("l", p.getLabel());
                json.put("u", p.getUpdatedAt());
                // Flags are written only when true, matching the false defaults used on load.
                if (p.isFinishedFlag()) json.put("f", true);
                if (p.isBlind()) json.put("b", true);

                array.put(json);
            }

            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            prefs.edit().putString(KEY, array.toString()).apply();
        } catch (Throwable error) {
            // JSONObject.put declares the checked JSONException. It is rethrown unchanged rather
            // than wrapped.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable propagates as is. The RuntimeException
        // return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
