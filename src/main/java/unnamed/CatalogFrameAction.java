/*
 * Adapts a three-argument callback into a call to MainScreenHelpers.handleFailover. The
 * constructor captures twenty-seven values. invoke casts its three untyped arguments to a
 * PlayQueue, a long and a float. It appends them after the captured values, forwards everything in
 * one call and returns Unit. The object has no state beyond what it captured, so each invocation
 * passes the same captured references.
 */
package unnamed;

import android.content.Context;

import com.norlemex.tv.catalog.CatalogClient;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import unnamed.CatalogFailover.ValueHolder;

import java.util.Set;

public final class CatalogFrameAction implements ThreeArgCallback {
    public final Navigator player;
    public final boolean flag;
    public final StorytellerSettings storytellerSettings;
    public final StreamSelector settingsStore;
    /**
     * The numbered ValueHolder fields are only handed on; nothing in this class reads or writes
     * their contents.
     */
    public final ValueHolder firstState;
    public final ValueHolder secondState;
    public final ValueHolder thirdState;
    public final Context context;
    public final ValueHolder fourthState;
    public final ProgressSync progressSync;
    public final Set items;
    public final ValueHolder fifthState;
    public final CoroutineScope scope;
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
     * Each parameter is stored in the field of the same name. The parameter order matches the
     * leading argument order of handleFailover exactly, so a constructor call lines up one-to-one
     * with the forwarded call.
     */
    public CatalogFrameAction(Navigator player, boolean flag, StorytellerSettings storytellerSettings,
            StreamSelector settingsStore, ValueHolder firstState, ValueHolder secondState, ValueHolder thirdState,
            Context context, ValueHolder fourthState, ProgressSync progressSync, Set items, ValueHolder fifthState,
            CoroutineScope scope, RefusedMagnetStore refusedMagnetStore, CounterState taskDispatcher,
            ValueHolder sixthState, ValueHolder seventhState, ValueHolder eighthState, ValueHolder ninthState,
            ValueHolder tenthState, ValueHolder eleventhState, PresenceClient presenceClient,
            AnalyticsTracker analyticsTracker, UiEvents workQueue, ValueHolder twelfthState,
            CatalogClient catalogClient, ValueHolder thirteenthState) {
        this.player = player;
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
        this.scope = scope;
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
    }

    @Override
    public final Object invoke(Object option, Object error, Object critical) {
        // A wrong argument type fails these casts with ClassCastException. A null second or third
        // argument throws NullPointerException on unboxing, before anything is forwarded.
        PlayQueue queue = (PlayQueue)option;
        long element = (Long)error;
        float message = (Float)critical;
        // The three callback values go last, after every captured field, in the order queue,
        // element, message.
        MainScreenHelpers.handleFailover(player, flag, storytellerSettings, settingsStore, firstState, secondState,
                thirdState, context, fourthState, progressSync, items, fifthState, scope, refusedMagnetStore,
                taskDispatcher, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState,
                presenceClient, analyticsTracker, workQueue, twelfthState, catalogClient, thirteenthState, queue,
                element, message);
        // Unit is returned because the callback must produce a value, even though the work happens
        // through side effects.
        return Unit.INSTANCE;
    }
}
