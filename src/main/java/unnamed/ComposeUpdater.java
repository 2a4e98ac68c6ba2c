package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Compose's Updater.set under the name that UpdateUiKt calls it by (see Updater). */
public final class ComposeUpdater {
    private ComposeUpdater() {
    }

    public static void set(Composer composer, Function2 setter, Object value) {
        Updater.set(composer, setter, value);
    }

    /** RemoteUiComponents' form: the setter and the value in the holders that its calls give. */
    public static void set(Composer composer, NodeSetter setter, Object value) {
        if (value instanceof CompositionLocals) {
            value = ((CompositionLocals) value).value;
        } else if (value instanceof BoxPolicy) {
            value = ((BoxPolicy) value).value;
        } else if (value instanceof RowPolicy) {
            value = ((RowPolicy) value).value;
        }
        set(composer, setter.value, value);
    }
}
