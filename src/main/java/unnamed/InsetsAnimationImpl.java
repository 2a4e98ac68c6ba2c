/*
 * Adapts a platform WindowInsetsAnimation to InsetsAnimationBase by forwarding duration reads and
 * fraction reads and writes to the wrapped object.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationImpl extends InsetsAnimationBase {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationImpl(WindowInsetsAnimation animation) {
        // The base receives null and 0 because the overridden accessors read the wrapped animation
        // instead.
        super(null, 0L);
        this.animation = animation;
    }

    @Override
    public long getDuration() {
        return animation.getDurationMillis();
    }

    @Override
    public float getFraction() {
        return animation.getFraction();
    }

    @Override
    public void setFraction(float f) {
        animation.setFraction(f);
    }
}
