package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.EffectsKt;
import com.norlemex.tv.catalog.CatalogClient;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import java.util.Set;
import unnamed.castui.OV;

/**
 * The update screen's effects: a keyed LaunchedEffect, the composition's coroutine context, and the updater's result listener;
 * and the player's watch progress (DispatchLambda's progress mode).
 */
public final class MainScreenHelpers {
    private MainScreenHelpers() {
    }

    public static void rememberFlowEffect(Composer composer, Function2 effect, Object key) {
        EffectsKt.LaunchedEffect(key, effect, composer, 0);
    }

    public static CoroutineContext rememberEffectContext(Composer composer) {
        return composer.getApplyCoroutineContext();
    }

    /** Installer results (InstallResultReceiver's messages) reach the shown state through [onState]. */
    public static void rememberCallback(ApkUpdater updater, Function1 onState, Composer composer) {
        ApkUpdater.instance = updater;
        ApkUpdater.setMessageListener(message -> {
            onState.invoke(new UpdateFailed(message));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** rememberEffectContext under the name that RemoteUiComponents uses. */
    public static CoroutineContext coroutineContext(Composer composer) {
        return rememberEffectContext(composer);
    }

    /** A DisposableEffect keyed on [key] (the remote screen's paired endpoint). */
    public static void rememberCallback(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * Saves where [item] plays: its position and duration go into [store] as the entry of its title (with its season
     * and episode on a series), finished once within the end credits; with [push], [sync] then queues it for the
     * backend. Nothing is saved before the first second ([WatchProgressStore.MIN_SAVE_MS]), nor when the position moved
     * less than that since the entry in [lastSaved], which then holds the new entry; [finished] holds whether it is
     * finished.
     */
    public static void updateProgress(WatchProgressStore store, OV lastSaved, OV finished, ProgressSync sync, MagnetItem item,
                                      long positionMs, long durationMs, boolean push) {
        if (positionMs < WatchProgressStore.MIN_SAVE_MS) {
            return;
        }
        boolean done = durationMs > 0 && positionMs >= durationMs - WatchProgressStore.END_CREDITS_MS;
        WatchProgress last = (WatchProgress) lastSaved.getValue();
        if (last != null && last.getTitleId() == item.id && java.util.Objects.equals(last.getSeason(), item.season)
                && java.util.Objects.equals(last.getEpisode(), item.episode) && last.isFinishedFlag() == done
                && Math.abs(last.getPositionMs() - positionMs) < WatchProgressStore.MIN_SAVE_MS) {
            return;
        }
        WatchProgress entry = new WatchProgress(item.id, item.season, item.episode, positionMs, Math.max(durationMs, 0L),
                item.title, System.currentTimeMillis(), done, false);
        store.saveEntry(entry);
        lastSaved.setValue(entry);
        finished.setValue(done);
        if (push) {
            sync.enqueue(entry);
        }
    }

    // StreamSpeedMonitor's calls

    /**
     * Plays [queue] from [positionMs] ([fraction] of the title) as the main screen's next attempt: handed on to
     * startPlayback, which takes the queue's item to the buffering screen. The new play goes on with the play's
     * too-slow switches ([attempts]); [tracks] is not refreshed here, as the new play makes its own player.
     */
    public static void startPlaybackAttempt(MutableState playbackState, MutableState playerState, boolean isRefreshing,
            Context context, MutableState errorState, ProgressSync progressSync, Set seenMagnets, MutableState sourceFilter,
            Navigator navigator, CoroutineScope scope, RefusedMagnetStore refusedStore, CounterState attempts,
            MutableState fallbackState, MutableState resultState, MutableState pendingMessage, MutableState retryState,
            MutableState statusState, MutableState selectionState, PresenceClient presence, AnalyticsTracker analytics,
            Refreshable tracks, MutableState logState, CatalogClient catalog, MutableState progressState, PlayQueue queue,
            long positionMs, float fraction, boolean fromStart) {
        Cache cache = PlayerCache.INSTANCE.getCache();
        TorrentEngine engine = PlaybackFlags.INSTANCE.getEngine();
        MainScreenPlaybackKt.startPlayback(playbackState, playerState, isRefreshing, context, errorState, progressSync,
                seenMagnets, sourceFilter, navigator, scope, refusedStore,
                cache != null ? cache : new Cache(context.getCacheDir(), false), fallbackState, resultState,
                pendingMessage, retryState, statusState, selectionState, analytics, UiEvents.INSTANCE,
                engine != null ? engine : new TorrentEngine(context), logState, catalog, progressState, queue, positionMs,
                fraction, fromStart);
        SlowSwitches.carry(DetailPlayback.pending.getValue(), attempts);
    }

    // the failover actions' calls

    /** CatalogFrameAction's play of [queue] from [positionMs] (CatalogFailover's). */
    public static void handleFailover(Navigator navigator, boolean flag, StorytellerSettings settings, StreamSelector selector,
            MutableState first, MutableState second, MutableState third, android.content.Context context, MutableState fourth,
            ProgressSync progressSync, java.util.Set items, MutableState fifth, CoroutineScope scope, RefusedMagnetStore refused,
            CounterState counter, MutableState sixth, MutableState seventh, MutableState eighth, MutableState ninth,
            MutableState tenth, MutableState eleventh, PresenceClient presence, AnalyticsTracker analytics, UiEvents events,
            MutableState twelfth, CatalogClient catalog, MutableState thirteenth, PlayQueue queue, long positionMs, float fraction) {
        CatalogFailover.handleFailover(navigator, flag, settings, selector, first, second, third, context, fourth, progressSync,
                items, fifth, scope, refused, counter, sixth, seventh, eighth, ninth, tenth, eleventh, presence, analytics, events,
                twelfth, catalog, thirteenth, queue, positionMs, fraction);
    }

    /** CatalogRefreshAction's play of the queue's next item from its start (CatalogFailover's). */
    public static void handleFailoverShort(Navigator navigator, boolean flag, StorytellerSettings settings, StreamSelector selector,
            MutableState first, MutableState second, MutableState third, android.content.Context context, MutableState fourth,
            ProgressSync progressSync, java.util.Set items, MutableState fifth, CoroutineScope scope, RefusedMagnetStore refused,
            CounterState counter, MutableState sixth, MutableState seventh, MutableState eighth, MutableState ninth,
            MutableState tenth, MutableState eleventh, PresenceClient presence, AnalyticsTracker analytics, UiEvents events,
            MutableState twelfth, CatalogClient catalog, MutableState thirteenth, PlayQueue queue) {
        CatalogFailover.handleFailoverShort(navigator, flag, settings, selector, first, second, third, context, fourth, progressSync,
                items, fifth, scope, refused, counter, sixth, seventh, eighth, ninth, tenth, eleventh, presence, analytics, events,
                twelfth, catalog, thirteenth, queue);
    }

    /**
     * Kotlin's SuspendLambda as the first commit's coroutine blocks (PlaybackCommandJob) extend it: their create
     * takes (completion, receiver), which the coroutine's start (create(receiver, completion)) hands on to.
     */
    public abstract static class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
        protected SuspendLambda(int arity, kotlin.coroutines.Continuation<Object> completion) {
            super(arity, completion);
        }

        public abstract kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion, Object receiver);

        @Override
        public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object receiver, kotlin.coroutines.Continuation<?> completion) {
            return create((kotlin.coroutines.Continuation) completion, receiver);
        }
    }
}
