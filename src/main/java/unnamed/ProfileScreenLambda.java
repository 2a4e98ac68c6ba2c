/*
 * Compose restart lambda that redraws one of two pieces of UI from captured arguments, chosen by
 * mode. Mode 0 draws a profile card from a Profile, a scale and a Callback. Any other mode draws
 * signal bars from a SignalLevel, a scale and a modifier.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

public final class ProfileScreenLambda implements TwoArgCallback {
    public final int mode;
    public final Object first;
    public final float scale;
    public final Object second;
    public final int changedBits;

    public ProfileScreenLambda(Object first, float scale, Object second, int changedBits, int mode) {
        this.mode = mode;
        this.first = first;
        this.scale = scale;
        this.second = second;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int mode = this.mode;
        UiComposer composer = (UiComposer) composerValue;
        Integer integer = (Integer) changedValue;
        switch (mode) {
            case 0:
                {
                    // The changed value is dereferenced here, so a null argument fails with
                    // NullPointerException.
                    integer.intValue();
                    // Bit 0 is set on the captured flags before they pass through
                    // updateChangedFlags, and the result goes to the drawing call.
                    int flags = ComposeHelpers.updateChangedFlags(changedBits | 1);
                    ComposeHelpers.profileCard((Profile) first, this.scale, (Callback) this.second, composer, flags);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // As in mode 0, this call dereferences the changed value, so null throws.
                    integer.getClass();
                    int flags = ComposeHelpers.updateChangedFlags(changedBits | 1);
                    float scale = this.scale;
                    CoroutineContext2 modifier = (CoroutineContext2) this.second;
                    PlayerSearchUi.showSignalBars((SignalLevel) first, scale, modifier, composer, flags);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
