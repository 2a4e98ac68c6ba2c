/*
 * Draws each line that AnimatedContent hands it as one text label, using the error message and
 * colour set it was built with, so the error line stands out from the other waiting lines by its
 * colour.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The waiting line's content in its AnimatedContent: the line, in the error colour when it is the error. */
public final class WaitingLineContent implements Function4<AnimatedContentScope, Object, Composer, Integer, Unit> {
    private final String errorMessage;
    private final AppColors colors;
    private final int kind;

    public WaitingLineContent(String errorMessage, AppColors colors, int kind) {
        this.errorMessage = errorMessage;
        this.colors = colors;
        this.kind = kind;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, Object line, Composer composer, Integer changed) {
        // A line equal to errorMessage gets colors.error, and a null line or any other text gets
        // colors.textSecondary.
        Label.text((String) line, androidx.compose.foundation.layout.a.r(ModifierCompanion.INSTANCE, 0.0F, 10, 0.0F, 14, 5),
                line != null && line.equals(errorMessage) ? colors.error : colors.textSecondary, FloatStateFactory.sp(18), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
        return Unit.INSTANCE;
    }
}
