/*
 * Wraps an InputConnection so that content an input method commits is first offered to a
 * MultiActionAdapter callback. commitContent converts the InputContentInfo into a TypedWrapper,
 * and the call reaches the wrapped connection only when the callback declines it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final MultiActionAdapter callback;

    public ContentInputConnection(InputConnection inputConnection, MultiActionAdapter multiActionAdapter) {
        // false tells InputConnectionWrapper that the target will not be replaced later.
        super(inputConnection, false);
        this.callback = multiActionAdapter;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // InputContentInfo exists from API level 25, so below that, or when the info is null, the
        // callback receives null instead of a wrapper.
        TypedWrapper typedWrapper = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new TypedWrapper(27, new ContentInfoHolder(inputContentInfo)) : null;
        if (this.callback.onCommitContent(typedWrapper, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
