/*
 * Stateless singleton whose only job is telling a RenderNode to discard its display list.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeDiscarder {
   public static final RenderNodeDiscarder INSTANCE = new RenderNodeDiscarder();

   public final void discard(RenderNode node) {
      node.discardDisplayList();
   }
}
