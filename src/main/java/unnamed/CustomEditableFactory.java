/*
 * Editable factory that builds a CustomEditable for the static editableClass when one is set, and
 * otherwise defers to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static volatile CustomEditableFactory instance;
    public static Class editableClass;
    public static final Object INSTANCE_LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Read once into a local so the null check and the construction see the same value.
        final Class editableClass = CustomEditableFactory.editableClass;
        if (editableClass != null) {
            return new CustomEditable(editableClass, source);
        }
        return super.newEditable(source);
    }
}
