/*
 * Reads the scaled horizontal and vertical scroll factors from ViewConfiguration. These are the
 * pixel distances per unit of scroll-axis motion.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }
}
