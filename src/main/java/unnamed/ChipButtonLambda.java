package unnamed;

public final class ChipButtonLambda implements Function2 {

    public final String label;
    public final float size;
    public final boolean enabled;
    public final Callback style;
    public final int index;
    public final int flags;
    public final int mode;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = ChannelKt.updateChangedFlags(this.flags | 1);
                    float size = this.size;
                    Callback style = this.style;
                    boolean enabled = this.enabled;
                    String label = this.label;
                    ChannelKt.ChipButton(size, this.index, changedFlags, composer, style, label, enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = ChannelKt.updateChangedFlags(this.index | 1);
                    String label = this.label;
                    Callback style = this.style;
                    int flags = this.flags;
                    RemoteUiComponents.ChipButton(this.size, changedFlags, flags, composer, style, label, this.enabled);
                    return Unit.INSTANCE;
                }
        }
    }

    public ChipButtonLambda(String label, float size, boolean enabled, Callback style, int index, int flags) {
        this.mode = 1;
        this.label = label;
        this.size = size;
        this.enabled = enabled;
        this.style = style;
        this.index = index;
        this.flags = flags;
    }

    public ChipButtonLambda(boolean enabled, String label, int index, float size, Callback style, int flags) {
        this.mode = 0;
        this.enabled = enabled;
        this.label = label;
        this.index = index;
        this.size = size;
        this.style = style;
        this.flags = flags;
    }
}
