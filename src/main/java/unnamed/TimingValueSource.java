/*
 * Returns one number from a TimingModel's range on each call, chosen by kind: 0 gives the span,
 * end minus start, as a float; 1 the current value; and any other kind the duration.
 */
package unnamed;

public final class TimingValueSource extends LambdaBase implements Callback {
    public final int kind;
    public final TimingModel owner;

    public TimingValueSource(TimingModel owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                TimingModel owner = this.owner;
                // The range is read at call time, so the result follows later changes to it.
                return (float) (owner.range.end() - owner.range.start());
            case 1:
                return this.owner.range.current();
            default:
                return this.owner.range.duration();
        }
    }
}
