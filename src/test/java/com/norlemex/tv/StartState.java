package com.norlemex.tv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import kotlin.coroutines.ContinuationInterceptor;

import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AnalyticsBatcher;
import unnamed.Cache;
import unnamed.PlayerPrefs;

/** Resets the process-wide state that one start leaves for the next (Robolectric keeps statics). */
public final class StartState {
    private StartState() {
    }

    static void reset() {
        // Frames come only as the clock moves (idleFor), not at once on each request: otherwise a
        // running animation (a loading spinner) asks for frame after frame and Robolectric's idle()
        // in ActivityController.setup() never returns.
        ShadowChoreographer.setPaused(true);
        rearmUiDispatcher();
        PlayerPrefs.INSTANCE.setTv(null);
        AnalyticsBatcher.INSTANCE.setInitialized(false);
        Cache.INSTANCE.getOpenTitleId().setValue(null);
        Cache.INSTANCE.getLoginToken().setValue(null);
    }

    /**
     * Compose's main dispatcher is process-wide: it posts one handler message and one frame callback
     * and marks them scheduled until they run. Two ways leave a mark set with nothing posted: a
     * coroutine of the last test that resumed (its network call answered) after that test's last frame
     * left them posted when Robolectric cleared the main looper; and, under heavy load, Robolectric's
     * paused choreographer can drop a frame (it takes the late frame for one that went backwards and
     * waits for a vsync that never comes). Then nothing is ever posted again, no effect runs and no
     * state change is drawn (the home stays on "Carregando…" with its shelves loaded). With the main
     * looper empty, a set mark is stale: run what it stands for, as the looper and the frame would.
     */
    public static void rearmUiDispatcher() {
        AndroidUiDispatcher ui = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            Field callback = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
            callback.setAccessible(true);
            Object run = callback.get(ui);
            if (flag(ui, "scheduledTrampolineDispatch")) {
                ((Runnable) run).run();
            }
            if (flag(ui, "scheduledFrameDispatch")) {
                ((Choreographer.FrameCallback) run).doFrame(android.os.SystemClock.uptimeMillis() * 1_000_000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper for [ms] of its clock; then, with nothing left on it, a mark of Compose's
     * main dispatcher that is still set is stale (above), and what it stands for runs.
     */
    public static void frame(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        if (shadowOf(getMainLooper()).isIdle() && shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero()) {
            rearmUiDispatcher();
        }
    }

    private static boolean flag(AndroidUiDispatcher ui, String name) throws ReflectiveOperationException {
        Field f = AndroidUiDispatcher.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getBoolean(ui);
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
