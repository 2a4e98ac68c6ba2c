/*
 * Decides how playback moves on from the current queue entry. invoke asks the Navigator for the
 * current screen and acts only when it is a PlayerScreen with a non-null queue. If that queue has
 * a next entry, the entry and all captured state go synchronously to
 * MainScreenHelpers.handleFailoverShort. Otherwise a PlaybackAttemptJob is launched on the
 * captured CoroutineScope with the current queue. Any other screen, or a missing queue, makes the
 * call a no-op.
 */
package unnamed;

import android.content.Context;

import com.norlemex.tv.catalog.CatalogClient;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import unnamed.CatalogFailover.ValueHolder;

import java.util.Set;

public final class CatalogRefreshAction implements Callback {
    public final Navigator player;
    public final CoroutineScope scope;
    public final boolean flag;
    public final StorytellerSettings storytellerSettings;
    public final StreamSelector settingsStore;
    public final ValueHolder firstState;
    public final ValueHolder secondState;
    public final ValueHolder thirdState;
    public final Context context;
    public final ValueHolder fourthState;
    public final ProgressSync progressSync;
    public final Set items;
    public final ValueHolder fifthState;
    public final RefusedMagnetStore refusedMagnetStore;
    public final CounterState taskDispatcher;
    public final ValueHolder sixthState;
    public final ValueHolder seventhState;
    public final ValueHolder eighthState;
    public final ValueHolder ninthState;
    public final ValueHolder tenthState;
    public final ValueHolder eleventhState;
    public final PresenceClient presenceClient;
    public final AnalyticsTracker analyticsTracker;
    public final UiEvents workQueue;
    public final ValueHolder twelfthState;
    public final CatalogClient catalogClient;
    public final ValueHolder thirteenthState;
    /**
     * catalogUiState, printerFactory and fourteenthState are used only by the background job,
     * never by the synchronous handleFailoverShort path.
     */
    public final CatalogUiState catalogUiState;
    public final LifecycleOwner printerFactory;
    public final ValueHolder fourteenthState;

    /**
     * The parameter order here differs from the field order and from both calls below. Callers
     * must follow this signature, not the field list. Every parameter is still stored in the field
     * of the same name.
     */
    public CatalogRefreshAction(AnalyticsTracker analyticsTracker, StorytellerSettings storytellerSettings, CoroutineScope scope,
            CatalogUiState catalogUiState, LifecycleOwner printerFactory, CounterState taskDispatcher,
            ValueHolder firstState, ValueHolder secondState, ValueHolder thirdState, ValueHolder fourthState,
            ValueHolder fifthState, ValueHolder sixthState, ValueHolder seventhState, ValueHolder eighthState,
            ValueHolder ninthState, ValueHolder tenthState, ValueHolder eleventhState, ValueHolder twelfthState,
            ValueHolder thirteenthState, ValueHolder fourteenthState, Navigator player, StreamSelector settingsStore,
            PresenceClient presenceClient, ProgressSync progressSync, RefusedMagnetStore refusedMagnetStore,
            UiEvents workQueue, Context context, CatalogClient catalogClient, Set items, boolean flag) {
        this.player = player;
        this.scope = scope;
        this.flag = flag;
        this.storytellerSettings = storytellerSettings;
        this.settingsStore = settingsStore;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.context = context;
        this.fourthState = fourthState;
        this.progressSync = progressSync;
        this.items = items;
        this.fifthState = fifthState;
        this.refusedMagnetStore = refusedMagnetStore;
        this.taskDispatcher = taskDispatcher;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.presenceClient = presenceClient;
        this.analyticsTracker = analyticsTracker;
        this.workQueue = workQueue;
        this.twelfthState = twelfthState;
        this.catalogClient = catalogClient;
        this.thirteenthState = thirteenthState;
        this.catalogUiState = catalogUiState;
        this.printerFactory = printerFactory;
        this.fourteenthState = fourteenthState;
    }

    @Override
    public final Object invoke() {
        Navigator player = this.player;
        // The screen is read on every invoke, so the decision reflects the screen current at call
        // time, not at construction.
        Screen state = player.current();
        PlayerScreen current;
        // Any non-player screen leaves current null, which skips all work below.
        if (state instanceof PlayerScreen) {
            current = (PlayerScreen) state;
        } else {
            current = null;
        }
        if (current != null) {
            PlayQueue queue = current.queue;
            if (queue != null) {
                // A null result from next() selects the background job, and the job receives the
                // current queue rather than a successor.
                PlayQueue nextQueue = queue.next();
                if (nextQueue != null) {
                    // The synchronous path passes the successor queue as the final argument, after
                    // the same captured values the job also receives.
                    MainScreenHelpers.handleFailoverShort(player, flag, storytellerSettings, settingsStore, firstState,
                            secondState, thirdState, context, fourthState, progressSync, items, fifthState, scope,
                            refusedMagnetStore, taskDispatcher, sixthState, seventhState, eighthState, ninthState,
                            tenthState, eleventhState, presenceClient, analyticsTracker, workQueue, twelfthState,
                            catalogClient, thirteenthState, nextQueue);
                } else {
                    // No further queue entry: start a new playback attempt in the background.
                    CoroutineLauncher.launch(scope, null, 0,
                            new PlaybackAttemptJob(queue, catalogClient, refusedMagnetStore, flag, storytellerSettings,
                            settingsStore, player, firstState, secondState, thirdState, context, fourthState,
                            progressSync, items, fifthState, scope, taskDispatcher, sixthState, seventhState,
                            eighthState, ninthState, tenthState, eleventhState, presenceClient, analyticsTracker,
                            workQueue, twelfthState, thirteenthState, catalogUiState, printerFactory, fourteenthState,
                            null), 3);
                }
            }
        }

        // Unit is returned on every path, including the no-op ones, so a caller cannot tell which
        // branch ran.
        return Unit.INSTANCE;
    }
}
