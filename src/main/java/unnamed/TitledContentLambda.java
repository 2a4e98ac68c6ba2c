/*
 * Captures the arguments of one SubscriptionCard call, so Compose can run it again with a new
 * Composer when its scope recomposes.
 */
package unnamed;

public final class TitledContentLambda implements Function2 {
    public final ClickAction leadingIcon;
    public final ClickAction trailingIcon;
    public final String text;
    public final String subtext;
    public final String hint;
    public final String label;
    public final int flags;

    public TitledContentLambda(String s, String s1, ClickAction leading, String s2, String s3, ClickAction trailing, int changedFlags) {
        this.text = s;
        this.subtext = s1;
        this.leadingIcon = leading;
        this.hint = s2;
        this.label = s3;
        this.trailingIcon = trailing;
        this.flags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer)o;
        ((Integer)o1).intValue();
        // flags | 1 sets the lowest changed bit (for example, 4 becomes 5), so the restarted call
        // is forced to run. The integer argument unboxed above is not used.
        int chan_updated = ChannelKt.updateChangedFlags(this.flags | 1);
        String label = this.label;
        ClickAction trailing = this.trailingIcon;
        MainScreenHelpers.SubscriptionCard(this.text, this.subtext, this.leadingIcon, this.hint, label, trailing, composer, chan_updated);
        return Unit.INSTANCE;
    }
}
