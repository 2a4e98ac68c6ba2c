/*
 * The operations a dropdown popup list must support: showing and dismissing, an adapter, a prompt
 * text, a background, and vertical and horizontal offsets.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopupApi {
    boolean isShowing();

    int getVerticalOffset();

    void dismiss();

    Drawable getBackground();

    void setPromptText(CharSequence promptText);

    void setBackgroundDrawable(Drawable drawable);

    void setVerticalOffset(int verticalOffset);

    void setHorizontalOffset(int horizontalOffset);

    void setHorizontalOriginalOffset(int horizontalOffset);

    void show(int textDirection, int textAlignment);

    int getHorizontalOffset();

    CharSequence getPromptText();

    void setAdapter(ListAdapter listAdapter);
}
