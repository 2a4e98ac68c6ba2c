package com.norlemex.tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AnalyticsBatcher;
import unnamed.Cache;
import unnamed.PlayerPrefs;

/** Resets the process-wide state that one start leaves for the next (Robolectric keeps statics). */
final class StartState {
    private StartState() {
    }

    static void reset() {
        // Frames come only as the clock moves (idleFor), not at once on each request: otherwise a
        // running animation (a loading spinner) asks for frame after frame and Robolectric's idle()
        // in ActivityController.setup() never returns.
        ShadowChoreographer.setPaused(true);
        PlayerPrefs.INSTANCE.setTv(null);
        AnalyticsBatcher.INSTANCE.setInitialized(false);
        Cache.INSTANCE.getOpenTitleId().setValue(null);
        Cache.INSTANCE.getLoginToken().setValue(null);
    }

    /**
     * Runs the main looper through a few frames, so Compose recomposes and its effects run. Tests
     * call it after closing their activity too: Compose's main dispatcher is process-wide, and a
     * frame it still waits for when Robolectric clears the looper would stall the next test.
     */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
