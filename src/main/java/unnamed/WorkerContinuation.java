package unnamed;

public final class WorkerContinuation extends Continuation2 {
    public CastCleanup cleanup;
    public String firstText;
    public String secondText;
    public MutableState firstState;
    public ParcelableLongState firstLongState;
    public ParcelableLongState secondLongState;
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

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlayerPanelKt.runWorker(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, this);
    }
}
