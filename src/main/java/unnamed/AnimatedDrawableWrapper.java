/*
 * Adapts an Animatable to the Delay start2 and stop2 hooks, forwarding each one to the wrapped
 * animation.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatedDrawableWrapper extends Delay {
    public final int kind;
    public final Animatable animatable;

    public AnimatedDrawableWrapper(Animatable animatable, int i) {
        super();
        this.kind = i;
        this.animatable = animatable;
    }

    @Override // unnamed.Delay
    public final void start2() {
        // Kind 0 calls the platform Animatable directly. Any other kind first casts to
        // CompatAnimatable, so the wrapped object must implement it or the call throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.animatable.start();
                return;
            default:
                ((CompatAnimatable) this.animatable).start();
                return;
        }
    }

    @Override // unnamed.Delay
    public final void stop2() {
        switch (this.kind) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((CompatAnimatable) this.animatable).stop();
                return;
        }
    }
}
