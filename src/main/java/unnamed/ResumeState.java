/*
 * A continuation frame: resumeWith saves the result, sets the sign bit of label, then re-enters
 * the owner's execute with this same frame.
 */
package unnamed;

public final class ResumeState extends Continuation2 {
    public CallContext context;
    public SuspendTask delegate;
    public int label;
    public Object result;
    public final SuspendTask owner;

    public ResumeState(SuspendTask task, Continuation2 cont) {
        super(cont);
        this.owner = task;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
