package unnamed;

import java.util.Map;

/** The stream server's events, handed on to the app's analytics. */
public final class EventLog {
    private EventLog() {
    }

    /** mask is the decompiled default-argument mask and is ignored. */
    @SuppressWarnings("unchecked")
    public static void log(String event, String message, Map data, String infoHash, int mask) {
        AnalyticsBatcher.INSTANCE.track(event, message, (Map<String, ? extends Object>) data, infoHash);
    }

    /** The subtitle auto-sync's events (SubtitleSyncCoroutine), with their fields. */
    @SuppressWarnings("unchecked")
    public static void track(String event, String message, Map data) {
        AnalyticsBatcher.INSTANCE.track(event, message, (Map<String, ? extends Object>) data, null);
    }

    /** An event of the log (the source lookup's), with its title and episode among its fields. */
    public static void record(LogEvent event) {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>(event.fields);
        data.put("title_id", event.titleId);
        data.put("season", event.season);
        data.put("episode", event.episode);
        AnalyticsBatcher.INSTANCE.track(event.event, event.message, data, event.infoHash);
    }

    public static void track(String event, String message) {
        track(event, message, java.util.Collections.emptyMap());
    }
}
