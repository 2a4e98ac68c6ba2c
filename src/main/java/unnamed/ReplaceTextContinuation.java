/*
 * Coroutine body that marks a SessionMetrics as finished and cancels its job. invoke builds a
 * fresh instance through create, runs its invokeSuspend once with Unit, and returns Unit.
 */
package unnamed;

    public final class ReplaceTextContinuation extends SuspendLambda2 implements TwoArgFunction {
        public final SessionMetrics metrics;

        public ReplaceTextContinuation(SessionMetrics sessionMetrics, Continuation2 continuation2) {
            super(2, continuation2);
            this.metrics = sessionMetrics;
        }

        @Override // unnamed.TwoArgFunction
        public final Object invoke(Object obj, Object obj2) {
            LaunchScope scope = (LaunchScope) obj;
            ReplaceTextContinuation continuation = (ReplaceTextContinuation) create((Continuation2) obj2, scope);
            VoidValue unit = VoidValue.INSTANCE;
            continuation.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation2 create(Continuation2 continuation2, Object obj) {
            // Carries over only the metrics, so every instance made here works on the same
            // SessionMetrics.
            return new ReplaceTextContinuation(this.metrics, continuation2);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // throwIfFailure runs first, so if it throws, neither finished nor the job is touched.
            AppUiUtilsKt.throwIfFailure(obj);
            SessionMetrics sessionMetrics = this.metrics;
            sessionMetrics.finished = true;
            sessionMetrics.job.cancel(null);
            return VoidValue.INSTANCE;
        }
    }
