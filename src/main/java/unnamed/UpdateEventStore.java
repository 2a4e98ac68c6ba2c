/*
 * Persists a list of seen-update events and a "since" marker in a per-story SharedPreferences
 * file. The event list is stored as one string under the events key through SeenEventCodec. Every
 * change reads the whole list, rewrites it and saves it back through saveEvents. getPlayableWires
 * derives from the same list the unseen playable events, one per title.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.tv.catalog.SeenEvent;
import com.norlemex.tv.catalog.UpdateEventWire;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateEventStore {
    @Deprecated
    public static final String KEY_EVENTS = "events";
    @Deprecated
    public static final String KEY_SINCE = "since";
    public static final int $stable = 8;
    private static final UpdateEventStoreCompanion Companion = new UpdateEventStoreCompanion();
    private final SharedPreferences prefs;

    public UpdateEventStore(Context ctx, String storyId) {
        // Mode 0 is MODE_PRIVATE. The file name is a fixed prefix followed by storyId, so each
        // story keeps its own events.
        prefs = ctx.getSharedPreferences("storyteller.updates.".concat(storyId), 0);
    }

    public final List<SeenEvent> getEvents() {
        String nextString = prefs.getString("events", (String) null);
        return SeenEventCodec.decode(nextString);
    }

    public final String getSince() {
        return prefs.getString("since", (String) null);
    }

    /**
     * Read-modify-write of the whole list: only events for titleId that are still at seenAt 0 get
     * a copy stamped with now. Already-seen events keep their first timestamp, and the order is
     * preserved.
     */
    public final void markEventSeen(long titleId) {
        long now = System.currentTimeMillis();
        List<SeenEvent> readEvents = getEvents();
        ArrayList seenEvent = new ArrayList(CollectionsKt.collectionSizeOrDefault(readEvents, 10));
        for (Object obj : readEvents) {
            SeenEvent nextSeenEvent = (SeenEvent) obj;
            if (nextSeenEvent.getWire().getTitle().getId() == titleId && nextSeenEvent.getSeenAt() == 0) {
                nextSeenEvent = SeenEvent.withSeenAt(nextSeenEvent, now);
            }
            seenEvent.add(nextSeenEvent);
        }
        saveEvents(seenEvent);
    }

    public final void setSince(String iso) {
        prefs.edit().putString("since", iso).apply();
    }

    /**
     * Example: unseen playable events for titles [7, 7, 9], plus a seen one for title 3, yield the
     * wires for 7 and 9, keeping the first event of each title in stored order.
     */
    public final ArrayList<UpdateEventWire> getPlayableWires() {
        List readEvents = getEvents();
        ArrayList arrayList = new ArrayList();
        for (Object nextEvent : readEvents) {
            if (((SeenEvent) nextEvent).getSeenAt() == 0 && Intrinsics.areEqual(((SeenEvent) nextEvent).getWire().getKind(), "playable")) {
                arrayList.add(nextEvent);
            }
        }
        Iterable<SeenEvent> arrayList2 = arrayList;
        ArrayList wire = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (SeenEvent nextWire : arrayList2) {
            wire.add(nextWire.getWire());
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList3 = new ArrayList();
        for (Object nextWire2 : wire) {
            // HashSet.add returns false for a repeated title id, so later duplicates are dropped.
            if (hashSet.add(Long.valueOf(((UpdateEventWire) nextWire2).getTitle().getId()))) {
                arrayList3.add(nextWire2);
            }
        }
        return arrayList3;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; the
     * call overwrites the whole stored list.
     */
    public final void saveEvents(ArrayList<SeenEvent> events) {
        prefs.edit().putString("events", SeenEventCodec.encode(events)).apply();
    }
}
