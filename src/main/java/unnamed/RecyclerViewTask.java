/*
 * Runs one of two jobs on a RecyclerView as a Runnable. Mode 0 checks the view's flags and then
 * requests a layout, sets z, or calls k. Any other mode starts the pending animations of its
 * DefaultItemAnimator in a set order. Removals fade out at once. Moves and changes wait for the
 * removal duration, and additions wait until removals plus the longer of the moves and changes
 * have finished. The task then clears o0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerViewTask implements Runnable {
    /**
     * 0 selects the layout check; any other value selects the animation run.
     */
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerViewTask(RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        switch (this.mode) {
            case 0:
                // Nothing happens unless x is true and no layout is already requested.
                if (recyclerView.x && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.v) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.A) {
                        recyclerView.z = true;
                        return;
                    } else {
                        recyclerView.k();
                        return;
                    }
                }
                return;
            default:
                // With no animator, scheduling is skipped and only o0 is cleared; a non-null
                // animator must be a DefaultItemAnimator or the cast throws ClassCastException.
                androidx.recyclerview.widget.d itemAnimator = recyclerView.O;
                if (itemAnimator != null) {
                    DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
                    ArrayList pendingRemovals = defaultItemAnimator.mPendingRemovals;
                    // These flags are captured before the lists are cleared, because the delays
                    // below still depend on them.
                    boolean removalsPending = !pendingRemovals.isEmpty();
                    ArrayList pendingMoves = defaultItemAnimator.mPendingMoves;
                    boolean movesPending = !pendingMoves.isEmpty();
                    ArrayList pendingChanges = defaultItemAnimator.mPendingChanges;
                    boolean changesPending = !pendingChanges.isEmpty();
                    ArrayList pendingAdditions = defaultItemAnimator.mPendingAdditions;
                    boolean additionsPending = !pendingAdditions.isEmpty();
                    // When all four lists are empty, no animation is started.
                    if (removalsPending || movesPending || additionsPending || changesPending) {
                        Iterator it = pendingRemovals.iterator();
                        while (it.hasNext()) {
                            androidx.recyclerview.widget.g viewHolder = (androidx.recyclerview.widget.g) it.next();
                            View view = viewHolder.itemView;
                            ViewPropertyAnimator animateOut = view.animate();
                            // Each holder is recorded in mRemoveAnimations before its fade to
                            // alpha 0 starts.
                            defaultItemAnimator.mRemoveAnimations.add(viewHolder);
                            animateOut.setDuration(defaultItemAnimator.mRemoveDuration).alpha(0.0f).setListener(new RemoveAnimatorListener(defaultItemAnimator, viewHolder, animateOut, view)).start();
                        }
                        // The pending removals are cleared only after every fade has started.
                        pendingRemovals.clear();
                        if (movesPending) {
                            // The moves are copied into their own batch before the pending list is
                            // cleared, so the runner keeps its batch while new pending moves can
                            // gather.
                            ArrayList moves = new ArrayList();
                            moves.addAll(pendingMoves);
                            defaultItemAnimator.mMovesList.add(moves);
                            pendingMoves.clear();
                            AnimationRunner moveRunner = new AnimationRunner(defaultItemAnimator, moves, 0);
                            // With removals pending, the moves are posted on the first moved view
                            // after the removal duration; otherwise they run at once.
                            if (removalsPending) {
                                View moveView = ((AnimationHolder) moves.get(0)).holder.itemView;
                                WeakHashMap animatorMap = ViewCompat.a;
                                moveView.postOnAnimationDelayed(moveRunner, defaultItemAnimator.mRemoveDuration);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (changesPending) {
                            ArrayList changes = new ArrayList();
                            changes.addAll(pendingChanges);
                            defaultItemAnimator.mChangesList.add(changes);
                            pendingChanges.clear();
                            // The runner kinds are 0 for moves, 1 for changes and 2 for additions.
                            AnimationRunner changeRunner = new AnimationRunner(defaultItemAnimator, changes, 1);
                            // Changes follow the same rule as moves: they wait for removals or
                            // start immediately.
                            if (removalsPending) {
                                View changeView = ((RemoveHolder) changes.get(0)).holder.itemView;
                                WeakHashMap animatorMap = ViewCompat.a;
                                changeView.postOnAnimationDelayed(changeRunner, defaultItemAnimator.mRemoveDuration);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (additionsPending) {
                            ArrayList additions = new ArrayList();
                            additions.addAll(pendingAdditions);
                            defaultItemAnimator.mAdditionsList.add(additions);
                            pendingAdditions.clear();
                            AnimationRunner additionRunner = new AnimationRunner(defaultItemAnimator, additions, 2);
                            // Additions wait for everything before them, and moves and changes run
                            // side by side, hence the max; for example, removal 120, move 250 and
                            // no change give a delay of 120 + 250 = 370.
                            if (removalsPending || movesPending || changesPending) {
                                long changeDelay = 0;
                                long removeDelay = removalsPending ? defaultItemAnimator.mRemoveDuration : 0L;
                                long moveDelay = movesPending ? defaultItemAnimator.mMoveDuration : 0L;
                                if (changesPending) {
                                    changeDelay = defaultItemAnimator.mChangeDuration;
                                }
                                long max = Math.max(moveDelay, changeDelay);
                                View additionView = ((androidx.recyclerview.widget.g) additions.get(0)).itemView;
                                WeakHashMap animatorMap = ViewCompat.a;
                                additionView.postOnAnimationDelayed(additionRunner, removeDelay + max);
                            } else {
                                additionRunner.run();
                            }
                        }
                    }
                }
                // o0 is cleared on every path of this mode, whether or not an animator existed.
                recyclerView.o0 = false;
                return;
        }
    }
}
