/*
 * Forwards glyph-run and nine-patch drawing to the given Canvas through one shared instance. Each
 * method passes its arguments straight through, so any range and null checks are those of Canvas
 * itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

public final class CanvasDrawer {
   public static final CanvasDrawer INSTANCE = new CanvasDrawer();

   public final void drawGlyphs(Canvas canvas, int[] glyphIds, int glyphIdOffset, float[] positions, int positionOffset, int glyphCount, Font font, Paint paint) {
      canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
   }

   public final void drawNinePatchRect(Canvas canvas, NinePatch patch, Rect rect, Paint paint) {
      canvas.drawPatch(patch, rect, paint);
   }

   /**
    * This is the RectF twin of the method above, because Canvas.drawPatch accepts either a Rect or
    * a RectF as bounds.
    */
   public final void drawNinePatchRectF(Canvas canvas, NinePatch patch, RectF rect, Paint paint) {
      canvas.drawPatch(patch, rect, paint);
   }
}
