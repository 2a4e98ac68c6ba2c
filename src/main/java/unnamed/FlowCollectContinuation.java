/*
 * Keeps the saved locals of a suspended bC.m call; n stores the resumed result, sets the top bit
 * of label and re-enters m with this object and null or zero for the other arguments.
 */
package unnamed;

public final class FlowCollectContinuation extends Xm {
    public boolean done;
    public byte[] buffer;
    public ia0 source;
    public long offset;
    public int index;
    public cB state;
    public int count;
    public Object result;
    public int label;
    public final bC receiver;

    public FlowCollectContinuation(bC owner, Xm completion) {
        super(completion);
        this.receiver = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.m(null, 0L, null, this);
    }
}
