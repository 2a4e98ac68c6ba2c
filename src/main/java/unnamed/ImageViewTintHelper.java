/*
 * Static helpers that pass an ImageView's image tint list and tint mode straight through to the
 * view's own getters and setters, adding no logic.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageViewTintHelper {
    public static ColorStateList getImageTintList(ImageView view) {
        return view.getImageTintList();
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return view.getImageTintMode();
    }

    public static void setImageTintList(ImageView view, ColorStateList colorStateList) {
        view.setImageTintList(colorStateList);
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
        view.setImageTintMode(mode);
    }
}
