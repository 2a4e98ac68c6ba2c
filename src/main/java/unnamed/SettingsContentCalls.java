package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * The calls that SettingsContentLambda makes, each handing on to the real one. In Java, as the composables take the composer as the decompiled code passes it.
 */
public final class SettingsContentCalls {
    private SettingsContentCalls() {
    }

    public static String get(int resId, Composer composer) {
        return ChannelKt.getString(resId, composer);
    }

    public static String format(int resId, Object[] args, Composer composer) {
        return ChannelKt.getString(resId, args, composer);
    }

    public static String groupedString(Composer composer, int key, int resId, Composer composer2, boolean unused) {
        return ComposerUtils.getStringAt(composer, key, resId, composer2, unused);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A static field by reflection (the JVM string formatter's INSTANCE); [message] is the failure's text. */
    public static Object read(String className, String field, Object receiver, String message, int unused) {
        try {
            Object value = Class.forName(className).getField(field).get(receiver);
            if (value == null) {
                throw new NullPointerException(message);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(message, e);
        }
    }

    public static void NoteText(int changed, Composer composer, String text) {
        SettingsContentPartsKt.SettingsNote(text, composer, 0);
    }

    @SuppressWarnings("rawtypes")
    public static void StepperSetting(String title, String value, String hint, Modifier modifier, Function0 onDecrease,
            Function0 onIncrease, Function0 onReset, Composer composer, int changed, int defaults) {
        SettingsContentPartsKt.StepperSetting(title, value, hint, modifier, onDecrease, onIncrease, onReset, composer, 0);
    }

    @SuppressWarnings("rawtypes")
    public static void ToggleSetting(boolean checked, Function0 onToggle, Composer composer, int changed) {
        SettingsContentPartsKt.ToggleSetting(checked, onToggle, composer, 0);
    }

    /** The settings row (SettingsRow). */
    @SuppressWarnings("rawtypes")
    public static void SettingsEntry(String title, String value, String hint, Modifier modifier, Object icon, Object trailing,
            Function0 onClick, Composer composer, int changed, int defaults) {
        AccountScreenCalls.N(title, value, hint, modifier, icon, trailing, onClick, composer, changed, defaults);
    }
}
