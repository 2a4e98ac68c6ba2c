/*
 * An o00 subtype whose apply ignores state, effect and container and only calls k(0) on
 * stageScale. ZERO is built with 0, 0 and 3.
 */
package unnamed;

public final class ZeroStageNode extends o00 {
    public static final ZeroStageNode ZERO = new ZeroStageNode(0, 0, 3);
    
    @Override
    public final void apply(OverscrollState state, StackHolder effect, Ji0 stageScale, Wk container) {
        stageScale.k(0);
    }
    
    public ZeroStageNode(int offset, int start, int stageHeight) {
        super(offset, start, stageHeight);
    }
}
