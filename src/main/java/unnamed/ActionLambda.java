/*
 * Runs one of three no-argument actions against a shared AppRepository, chosen by the case number
 * given at construction. Case 0 emits a refresh event, case 1 reports whether scrolling is idle,
 * and any other number swaps in a new scrolling logic for the detail state.
 */
package unnamed;

public final class ActionLambda extends LiteEnum implements Callback {
    public final int caseId;
    public final AppRepository owner;

    public ActionLambda(AppRepository iptvRepository, int i) {
        super(0);
        this.caseId = i;
        this.owner = iptvRepository;
    }

    @Override
    public final Object invoke() {
        // Any caseId other than 0 or 1, including negative ones, takes the default branch.
        switch (this.caseId) {
            case 0: {
                EventSink sink = this.owner.events;
                // With no sink attached, the refresh is dropped and Unit is still returned.
                if (sink != null) {
                    sink.emit(RefreshEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ScrollableState scrollableState = this.owner.scrollState;
                if (!scrollableState.scrollingLogic.isInProgress()) {
                    PendingWork pending = scrollableState.pending;
                    // A null pending job counts as not running.
                    if (!(pending != null ? pending.isRunning() : false)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            default: {
                LocalKey localKey = Install_systemKt.key;
                AppRepository iptvRepository2 = this.owner;
                ProvidedValue providedValue = (ProvidedValue) AppHelpers.currentValueOf(iptvRepository2, localKey);
                TypedHolder typedHolder = new TypedHolder(providedValue);
                ValueAdapter adapter = new ValueAdapter(typedHolder);
                // Each run builds a new adapter from the value currently provided for the key and
                // replaces the previous one.
                iptvRepository2.detailState.scrollingLogic = adapter;
                return Unit.INSTANCE;
            }
        }
    }
}
