package unnamed;

import com.norlemex.tv.catalog.SeenEvent;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/** UpdateEventStore's "events": the list of seen events as a JSON array. */
public final class SeenEventCodec {
    private static final KSerializer<List<SeenEvent>> LIST = BuiltinSerializersKt.ListSerializer(SeenEvent.serializer());

    private SeenEventCodec() {
    }

    /** Nothing stored, or what can't be read, is an empty list. */
    public static List<SeenEvent> decode(String json) {
        if (json == null) return CollectionsKt.emptyList();
        try {
            return Json.Default.decodeFromString(LIST, json);
        } catch (RuntimeException e) {
            return CollectionsKt.emptyList();
        }
    }

    public static String encode(List<SeenEvent> events) {
        return Json.Default.encodeToString(LIST, events);
    }
}
