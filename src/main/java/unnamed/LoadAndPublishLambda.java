/*
 * Suspend lambda over one emitter and one captured input. It runs the emitter's before-load step
 * and loads a value for the input. It then publishes that value to the emitter's state holder and
 * to its latest-value state.
 */
package unnamed;

public final class LoadAndPublishLambda extends SuspendLambda implements ValueChangeHandler {
    public final ProgressEmitter owner;
    public final Object input;

    public LoadAndPublishLambda(ProgressEmitter owner, Object input, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh copy, so this instance keeps no state between calls. The body
        // runs synchronously, its return value is dropped, and Unit is returned.
        LoadAndPublishLambda lambda = new LoadAndPublishLambda(this.owner, input, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUiUtilsKt.throwIfFailure(result);
        ProgressEmitter emitter = this.owner;
        ProgressEmitter.beforeLoad(emitter);
        Object loaded = ProgressEmitter.loadValue(emitter, input);
        // Both states receive the same loaded object, the state holder first.
        emitter.stateHolder.state.setValue(loaded);
        emitter.latestValue.setValue(loaded);
        return Unit.INSTANCE;
    }
}
