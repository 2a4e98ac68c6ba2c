/*
 * Each call of this function passes the stored value, hint and secondary text colour on to
 * LabelDecoration, with the inner text field slot as given; this puts the hint under the field
 * while the value is empty.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The remote's text field's decoration (RemoteSettingsItem): its hint while empty, then the field itself. */
public final class LabelContent implements Function3<Function2, androidx.compose.runtime.Composer, Integer, Unit> {
    private final String value;
    private final String hint;
    private final AppColors colors;

    public LabelContent(String value, String hint, AppColors colors, int kind) {
        this.value = value;
        this.hint = hint;
        this.colors = colors;
    }

    @Override
    public Unit invoke(Function2 innerTextField, androidx.compose.runtime.Composer composer, Integer changed) {
        // The hint colour goes in as a packed long, which LabelDecoration turns into a Color; the
        // changed flags are 0.
        LabelDecorationKt.LabelDecoration(value, hint, colors.secondaryTextColor, innerTextField, composer, 0);
        return Unit.INSTANCE;
    }
}
