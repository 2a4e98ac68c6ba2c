/*
 * Suspension frame for SessionRunner.run. Its saved fields keep the receiver, input, context,
 * flow, current element, request, writer and index across a suspension. label records where run
 * resumes.
 */
package unnamed;

public final class ContinuationImpl2 extends Continuation2 {
    public SessionRunner savedReceiver;
    public TaskInput savedInput;
    public TaskContext savedContext;
    public TaskFlow savedFlow;
    public Object savedElement;
    public TaskRequest savedRequest;
    public TaskWriter savedWriter;
    public int savedIndex;
    public Object result;
    public int label;
    public final SessionRunner owner;

    public ContinuationImpl2(SessionRunner owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Setting the sign bit of label marks this frame as a resumption. All other arguments are
        // null because run reads its state back from this frame.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SessionRunner.run(this.owner, null, null, null, null, null, null, this);
    }
}
