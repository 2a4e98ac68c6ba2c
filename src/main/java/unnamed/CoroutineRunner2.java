/*
 * Coroutine body that starts the held job: invoke builds a fresh copy tied to the given
 * continuation and runs it at once, and invokeSuspend rethrows a failed result before calling
 * start.
 */
package unnamed;

public final class CoroutineRunner2 extends SuspendLambda implements Function2 {
   public final StartableJob scope;

   public CoroutineRunner2(StartableJob scope, Continuation completion) {
      super(2, completion);
      this.scope = scope;
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      return new CoroutineRunner2(this.scope, completion);
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      CoroutineScope coroutineScope = (CoroutineScope)arg1;
      CoroutineRunner2 runner = (CoroutineRunner2)this.create((Continuation)arg2, coroutineScope);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so the job has already been started when invoke returns.
      runner.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUiUtilsKt.throwIfFailure(result);
      this.scope.start();
      return Unit.INSTANCE;
   }
}
