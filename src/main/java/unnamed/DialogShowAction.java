/*
 * One handler class with two behaviours chosen by kind. Kind 0 shows the dialog and returns a
 * DismissHandle that holds it; any other kind runs the dialog's onDismiss callback.
 */
package unnamed;

import android.app.Dialog;

public final class DialogShowAction extends LiteEnum implements ValueChangeHandler {
    public final ComposeDialog dialog;
    public final int kind;

    public DialogShowAction(ComposeDialog dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object compositionIntoHierarchyScope) {

        switch (kind) {
            case 0:
                EffectScope scope = (EffectScope) compositionIntoHierarchyScope;
                Dialog shown = this.dialog;
                shown.show();
                return new DismissHandle(1, shown);

            default:
                DismissEvent event = (DismissEvent) compositionIntoHierarchyScope;

                ComposeDialog composeDialog = dialog;

                // getClass() here only throws NullPointerException if properties is null.
                // onDismiss then runs without reading any property.
                composeDialog.properties.getClass();
                composeDialog.onDismiss.run();

                return UnitValue.INSTANCE;
        }
    }
}
