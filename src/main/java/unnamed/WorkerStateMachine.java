/*
 * Callback with three behaviours chosen by workerState. States 0 and 1 read an InfoHolder's
 * progress source and, when stateRestoring is not yet true and the current status has a positive
 * total, set it to TRUE and pass a new BootstrapTask (state 0) or RefreshTickTask (state 1), built
 * from the shared playback states and services, to Uc.D with scope. Any other state clears
 * stateRestoring and forwards a PendingPlay's item, position and fraction to
 * PlaybackEffects.playbackStateChanged. Every path returns Ks0.a.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class WorkerStateMachine implements WA {
  /**
   * States 0 and 1 cast this to InfoHolder and other states to PendingPlay, so the constructor
   * used must match workerState or a ClassCastException is thrown.
   */
  public final Object input; // InfoHolder or PendingPlay

  @Override
  public final Object a() {
    // The branch is fixed at construction; nothing in a() changes workerState.
    switch (workerState) {
      case 0: {
        ProgressSource source = ((InfoHolder) input).source;
        // stateRestoring acts as a run-once guard here: once TRUE, later calls in states 0 and 1
        // skip the launch.
        OV started = stateRestoring;
        if (!(Boolean) started.getValue()) {
          ProgressStatus status = source.current();
          // Only a positive total starts a task; with total 0 the guard is left as it was, so a
          // later call can try again.
          if (status.total > 0L) {
            // The guard is set before Uc.D is called, so any call that reads it afterwards sees
            // TRUE and starts no second task.
            started.setValue(Boolean.TRUE);
            // Argument order here differs from this class's field order, so edits must be checked
            // against BootstrapTask's parameter list.
            Uc.D(scope, null, 0,
                new BootstrapTask(status, source, catalogClient, refusedStore, started, loadingState, errorState,
                    refreshingState, needsRefresh, context, pendingInfoHashes, progressSync, playQueue, queueState,
                    player, scope, cache, infoState, statusState, currentTrackState, bufferingState,
                    navigationState, presenceClient, tracker, dispatcher, selectionState, retryCounter, null), 3);
          }
        }
        return Ks0.a;
      }
      case 1: {
        // Same guard and positive-total check as state 0 with only the task type changed, so a
        // change to one branch's guard logic should be mirrored in the other.
        ProgressSource source = ((InfoHolder) input).source;
        OV started = stateRestoring;
        if (!(Boolean) started.getValue()) {
          ProgressStatus status = source.current();
          if (status.total > 0L) {
            started.setValue(Boolean.TRUE);
            Uc.D(scope, null, 0,
                new RefreshTickTask(status, source, catalogClient, refusedStore, started, loadingState, errorState,
                    refreshingState, needsRefresh, context, pendingInfoHashes, progressSync, playQueue, queueState,
                    player, scope, cache, infoState, statusState, currentTrackState, bufferingState,
                    navigationState, presenceClient, tracker, dispatcher, selectionState, retryCounter, null), 3);
          }
        }
        return Ks0.a;
      }
      default: {
        // Clears stateRestoring before the pending play is forwarded.
        this.stateRestoring.setValue(null);
        PendingPlay pendingPlay = (PendingPlay) input;
        long position = pendingPlay.position;
        float fraction = pendingPlay.fraction;
        // Argument order differs from both task constructors, so edits must be checked against
        // playbackStateChanged's signature.
        PlaybackEffects.playbackStateChanged(loadingState, errorState, needsRefresh, context, refreshingState,
            progressSync, playQueue, pendingInfoHashes, player, scope, refusedStore, cache, queueState, infoState,
            statusState, currentTrackState, bufferingState, navigationState, presenceClient, tracker, dispatcher,
            selectionState, catalogClient, retryCounter, pendingPlay.item, position, fraction, 134217728);
        return Ks0.a;
      }
    }
  }

  /**
   * 0 and 1 select the InfoHolder branches; the PendingPlay constructor always sets 2.
   */
  public final int workerState;
  /**
   * Shared state used as the start guard by states 0 and 1 and cleared by the pending-play state.
   */
  public final OV stateRestoring;
  public final OV loadingState;
  public final OV errorState;
  /**
   * A primitive copied at construction, so later changes by the caller are not seen here.
   */
  public final boolean needsRefresh;
  public final Context context;
  public final OV refreshingState;
  public final ProgressSync progressSync;
  public final Set playQueue;
  public final OV pendingInfoHashes;
  public final PlayerHandle player;
  public final Mn scope;
  public final RefusedMagnetStore refusedStore;
  public final PlaybackCache cache;
  public final OV queueState;
  public final OV infoState;
  public final OV statusState;
  public final OV currentTrackState;
  public final OV bufferingState;
  public final OV navigationState;
  public final PresenceClient presenceClient;
  public final AnalyticsTracker tracker;
  public final TaskDispatcher dispatcher;
  public final OV selectionState;
  public final com.norlemex.tv.catalog.CatalogClient catalogClient;
  public final OV retryCounter;

  /**
   * Used for states 0 and 1; workerState0 must be 0 or 1, since any other value would cast the
   * stored InfoHolder to PendingPlay and fail.
   */
  public WorkerStateMachine(InfoHolder holder, Mn scope, OV stateRestoring, com.norlemex.tv.catalog.CatalogClient catalogClient, RefusedMagnetStore refusedStore, OV loadingState, OV errorState, OV refreshingState, boolean needsRefresh, Context context, OV pendingInfoHashes, ProgressSync progressSync, Set playQueue, OV queueState, PlayerHandle player, PlaybackCache cache, OV infoState, OV statusState, OV currentTrackState, OV bufferingState, OV navigationState, PresenceClient presenceClient, AnalyticsTracker tracker, TaskDispatcher dispatcher, OV selectionState, OV retryCounter, int workerState0) {
    workerState = workerState0;
    input = holder;
    this.scope = scope; this.stateRestoring = stateRestoring; this.catalogClient = catalogClient; this.refusedStore = refusedStore; this.loadingState = loadingState; this.errorState = errorState; this.refreshingState = refreshingState; this.needsRefresh = needsRefresh; this.context = context; this.pendingInfoHashes = pendingInfoHashes; this.progressSync = progressSync; this.playQueue = playQueue; this.queueState = queueState; this.player = player; this.cache = cache; this.infoState = infoState; this.statusState = statusState; this.currentTrackState = currentTrackState; this.bufferingState = bufferingState; this.navigationState = navigationState; this.presenceClient = presenceClient; this.tracker = tracker; this.dispatcher = dispatcher; this.selectionState = selectionState; this.retryCounter = retryCounter; }

  /**
   * Fixes workerState at 2, so a() always takes the pending-play branch for this instance.
   */
  public WorkerStateMachine(OV stateRestoring, PendingPlay pendingPlay, OV loadingState, OV errorState, boolean needsRefresh, Context context, OV refreshingState, ProgressSync progressSync, Set playQueue, OV pendingInfoHashes, PlayerHandle player, Mn scope, RefusedMagnetStore refusedStore, PlaybackCache cache, OV queueState, OV infoState, OV statusState, OV currentTrackState, OV bufferingState, OV navigationState, PresenceClient presenceClient, AnalyticsTracker tracker, TaskDispatcher dispatcher, OV selectionState, com.norlemex.tv.catalog.CatalogClient catalogClient, OV retryCounter) {
    workerState = 2;
    this.stateRestoring = stateRestoring; input = pendingPlay; this.loadingState = loadingState; this.errorState = errorState; this.needsRefresh = needsRefresh; this.context = context; this.refreshingState = refreshingState; this.progressSync = progressSync; this.playQueue = playQueue; this.pendingInfoHashes = pendingInfoHashes; this.player = player; this.scope = scope; this.refusedStore = refusedStore; this.cache = cache; this.queueState = queueState; this.infoState = infoState; this.statusState = statusState; this.currentTrackState = currentTrackState; this.bufferingState = bufferingState; this.navigationState = navigationState; this.presenceClient = presenceClient; this.tracker = tracker; this.dispatcher = dispatcher; this.selectionState = selectionState; this.catalogClient = catalogClient; this.retryCounter = retryCounter;
  }
}
