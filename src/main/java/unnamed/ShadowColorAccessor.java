/*
 * Stateless singleton that passes reads and writes of a RenderNode's ambient and spot shadow
 * colors straight to the matching platform methods. The colors are the int color values that
 * RenderNode itself takes and returns.
 */
package unnamed;

import android.view.RenderNode;

public final class ShadowColorAccessor {
    public static final ShadowColorAccessor INSTANCE;
    
    public final int getAmbientShadowColor(final RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }
    
    public final int getSpotShadowColor(final RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }
    
    public final void setAmbientShadowColor(final RenderNode renderNode, final int n) {
        renderNode.setAmbientShadowColor(n);
    }
    
    public final void setSpotShadowColor(final RenderNode renderNode, final int n) {
        renderNode.setSpotShadowColor(n);
    }
    
    static {
        INSTANCE = new ShadowColorAccessor();
    }
}
