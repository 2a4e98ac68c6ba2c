/*
 * Continuation object for CastDelivery.runWorker. Its public fields hold the values runWorker
 * keeps across suspension, and invokeSuspend re-enters runWorker with this object as the last
 * argument and null or 0L for every other argument.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {
    public CastCleanup cleanup;
    public String firstText;
    public String secondText;
    public MutableState firstState;
    public MutableLongState firstLongState;
    public MutableLongState secondLongState;
    public RemuxDecision remuxDecision;
    public CastManager castManager;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableState fourthState;
    public SubtitleSettings subtitleSettings;
    public Releasable releasable;
    public String thirdText;
    public long savedTime;
    public Object result;
    public int label;

    public WorkerContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value delivered on resume where runWorker can read it.
        this.result = obj;
        // Setting the sign bit marks this object as resumed while keeping the step in the low
        // bits. For example, label 3 becomes Integer.MIN_VALUE | 3, and clearing that bit recovers
        // 3.
        this.label |= Integer.MIN_VALUE;
        return CastDelivery.runWorker(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, this);
    }
}
