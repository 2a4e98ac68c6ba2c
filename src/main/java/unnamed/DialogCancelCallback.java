/*
 * Abstract base that pairs a LifecycleCallback tied to a LifecycleFragment with a dialog cancel
 * listener; subclasses must implement onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class DialogCancelCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
    public DialogCancelCallback(LifecycleFragment fragment) {
        super(fragment);
    }
}
