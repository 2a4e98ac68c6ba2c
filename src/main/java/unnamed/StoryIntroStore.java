package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores per-story intro segments and range records in shared preferences, together with when
 * the server was last asked about a story.
 *
 * <p>A segment is stored as `start:end:source`, a range record as `start:end:recognized:total`.
 */
public final class StoryIntroStore {
  private final SharedPreferences prefs;

  public StoryIntroStore(Context context) {
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  /** The stored segment for a story, or null when there is none or it does not parse. */
  public IntroSegment getIntro(long storyId) {
    String raw = prefs.getString("" + storyId, null);
    if (raw == null) {
      return null;
    }

    List<String> parts = bl0.S0(raw, new String[] {":"}, 0, 6);
    String startText = Gi.N0(0, parts);
    if (startText == null) {
      return null;
    }

    Long start = il0.u0(startText);
    if (start == null) {
      return null;
    }

    String endText = Gi.N0(1, parts);
    if (endText == null) {
      return null;
    }

    Long end = il0.u0(endText);
    if (end == null) {
      return null;
    }

    String sourceName = Gi.N0(2, parts);
    if (sourceName == null) {
      return new IntroSegment(start, end, SegmentSource.MANUAL);
    }

    // An unknown source name falls back to MANUAL.
    SegmentSource source = null;
    for (SegmentSource candidate : SegmentSource.values()) {
      if (Intrinsics.areEqual(candidate.name(), sourceName)) {
        source = candidate;
        break;
      }
    }
    if (source == null) {
      source = SegmentSource.MANUAL;
    }
    return new IntroSegment(start, end, source);
  }

  /**
   * Stores a segment for a story. A segment whose source is not SHARED also drops the story's
   * range record.
   */
  public void saveIntro(long storyId, IntroSegment intro) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(
        StringConcat.join("", storyId), intro.start + ":" + intro.end + ":" + intro.source.name());
    if (intro.source != SegmentSource.SHARED) {
      editor.remove(cooldownKey(storyId));
    }
    editor.apply();
  }

  public void clearIntro(long storyId) {
    prefs.edit().remove("" + storyId).remove(cooldownKey(storyId)).apply();
  }

  /** The stored range record for a story, or null when there is none or it does not parse. */
  public SegmentRange getProgress(long storyId) {
    String raw = prefs.getString(cooldownKey(storyId), null);
    if (raw == null) {
      return null;
    }

    List<String> parts = bl0.S0(raw, new String[] {":"}, 0, 6);
    if (parts.size() < 4) {
      return null;
    }

    Long start = il0.u0(parts.get(0));
    if (start == null) {
      return null;
    }

    Long end = il0.u0(parts.get(1));
    if (end == null) {
      return null;
    }

    Integer recognized = il0.t0(parts.get(2));
    if (recognized == null) {
      return null;
    }

    Integer total = il0.t0(parts.get(3));
    if (total == null) {
      return null;
    }
    return new SegmentRange(start, end, recognized, total);
  }

  /** Stores the range record for a story. */
  public void saveProgress(long storyId, SegmentRange range) {
    prefs
        .edit()
        .putString(
            cooldownKey(storyId),
            range.start + ":" + range.end + ":" + range.recognized + ":" + range.total)
        .apply();
  }

  /** Whether at least [ASK_SERVER_EVERY_MS] has passed since the server was last asked. */
  public static boolean shouldAsk(StoryIntroStore store, long storyId) {
    return System.currentTimeMillis() - store.prefs.getLong(StringConcat.join("asked:", storyId), 0L)
        >= ASK_SERVER_EVERY_MS;
  }

  /** Remembers that a request went out now. */
  public static void markAsked(StoryIntroStore store, long storyId) {
    long now = System.currentTimeMillis();
    store.prefs.edit().putLong(StringConcat.join("asked:", storyId), now).apply();
  }

  public static String cooldownKey(long storyId) {
    return StringConcat.join("range:", storyId);
  }

  private static final String PREFS_NAME = "storyteller.intros";

  /** How long after the last request before the server is asked again: a day. */
  public static final long ASK_SERVER_EVERY_MS = 24L * 60 * 60 * 1000;
}
