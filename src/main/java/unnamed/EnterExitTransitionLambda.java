/*
 * Picks the animation spec for one segment of an enter/exit transition, reading the scope's enter
 * data while entering and its exit data while exiting. Kind 0 serves size changes and every other
 * kind serves slides.
 */
package unnamed;

public final class EnterExitTransitionLambda extends LiteEnum implements ValueChangeHandler {
    public final int kind;
    public final EnterExitScope scope;

    public EnterExitTransitionLambda(EnterExitScope enterExitScope, int i) {
        super(1);
        this.kind = i;
        this.scope = enterExitScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TransitionSegment segment = (TransitionSegment) obj;
                FiniteAnimationSpec spec = null;
                // PreEnter to Visible uses the enter change size and Visible to PostExit the exit
                // one. Any other segment gets EmptyAnimationSpec directly, and a missing
                // ChangeSize falls back to the same value.
                if (segment.isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    ChangeSize changeSize = this.scope.enter.data.changeSize;
                    if (changeSize != null) {
                        spec = changeSize.animationSpec;
                    }
                } else if (segment.isTransitioning(EnterExitState.Visible, EnterExitState.PostExit)) {
                    ChangeSize changeSize = this.scope.exit.data.changeSize;
                    if (changeSize != null) {
                        spec = changeSize.animationSpec;
                    }
                } else {
                    spec = FiniteAnimationSpecKt.EmptyAnimationSpec;
                }
                return spec == null ? FiniteAnimationSpecKt.EmptyAnimationSpec : spec;
            }
            default: {
                TransitionSegment segment2 = (TransitionSegment) obj;
                FiniteAnimationSpec spec2 = null;
                // The same choice is made for slides, but both an unmatched segment and a missing
                // Slide end in EmptySpringSpec. For example, exiting with exit.data.slide null
                // returns EmptySpringSpec.
                if (segment2.isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
                    Slide slide = this.scope.enter.data.slide;
                    if (slide != null) {
                        spec2 = slide.animationSpec;
                    }
                } else if (segment2.isTransitioning(EnterExitState.Visible, EnterExitState.PostExit)) {
                    Slide slide2 = this.scope.exit.data.slide;
                    if (slide2 != null) {
                        spec2 = slide2.animationSpec;
                    }
                }
                return spec2 == null ? FiniteAnimationSpecKt.EmptySpringSpec : spec2;
            }
        }
    }
}
