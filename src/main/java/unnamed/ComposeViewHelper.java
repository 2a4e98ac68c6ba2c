package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.norlemex.tv.R;

import java.util.Collection;

/**
 * Attaches composable content to a host layout, reusing an existing view and dispatcher where it
 * can. On the first call in the process, it starts a channel-listening coroutine and registers a
 * global observer. It then finds or adds an ActionState child and finds or creates the
 * ActionDispatcher stored in that view's tag. Finally it hands the content to the dispatcher and
 * keeps the view's coroutine context in line with the parent composition.
 */
public abstract class ComposeViewHelper {
    /**
     * A value of -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);

    public static final ActionDispatcher setContent(HostLayout parent, CompositionParent parentComposition, ComposableLambda2 content) {
        // One-time registration of the global change observer
        if (InitFlag.started.compareAndSet(false, true)) {
            Channel channel = ChannelKt.createChannel(1, 0, 6);
            AppHelpers.startCoroutine(ChannelKt.scopeOf((CoroutineContext) FrameDispatcher.lazyContext.getValue()), null, 0, new ChannelListenTask(channel, null), 3);
            LambdaAdapter lambdaAdapter = new LambdaAdapter(16, channel);
            synchronized (ObserverRegistry.lock) {
                // Under the lock the observer list is replaced by a new list with the adapter
                // added, not changed in place.
                ObserverRegistry.observers = CollectionsKt.plus(lambdaAdapter, (Collection) ObserverRegistry.observers);
            }
            ObserverRegistry.refresh();
        }
        ActionState actionState = null;
        // Only the first child is checked. If it is not an ActionState, a new one is added beside
        // the existing children.
        if (parent.getChildCount() > 0) {
            View childAt = parent.getChildAt(0);
            if (childAt instanceof ActionState) {
                actionState = (ActionState) childAt;
            }
        } else {
            parent.removeAllViews();
        }
        if (actionState == null) {
            actionState = new ActionState(parent.getContext(), parentComposition.effectContext());
            parent.addView(actionState.getView(), wrapParams);
        }
        StackHolder stackHolder = new StackHolder(actionState.getRoot());
        CastItem castItem = new CastItem(parentComposition, stackHolder);
        // Storing the dispatcher under this tag lets later calls on the same view reuse it, so the
        // stack holder and cast item built above are used only when no dispatcher exists yet.
        int tagKey = R.id.wrapped_composition_tag;
        Object tag = actionState.getView().getTag(tagKey);
        ActionDispatcher actionDispatcher = tag instanceof ActionDispatcher ? (ActionDispatcher) tag : null;
        if (actionDispatcher == null) {
            actionDispatcher = new ActionDispatcher(actionState, castItem);
            actionState.getView().setTag(tagKey, actionDispatcher);
        }
        actionDispatcher.setContent(content);
        // The context is reassigned only when it differs from the parent's effect context.
        if (!Intrinsics.areEqual(actionState.getCoroutineContext(), parentComposition.effectContext())) {
            actionState.setCoroutineContext(parentComposition.effectContext());
        }
        return actionDispatcher;
    }
}
